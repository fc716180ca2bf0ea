/*
 * Implements the union IUser interface by delegating login to the shared MiSDK instance.
 * Constructing it runs MiSDK.onActivityCreate for listener registration, cutout setup and the
 * permission request. Logout only reports completion to HuoUnionUserFetcher without calling
 * Xiaomi, and the account center just shows a toast.
 */
package com.zenrotor.huounion.xiaomi;

import android.app.Activity;
import android.util.Log;

import com.zenrotor.huounion.sdk.app.ToastUtils;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;

/**
 * user
 */
public class UserImpl implements IUser {

    public UserImpl(Activity activity) {
        MiSDK.getInstance().onActivityCreate();
    }

    @Override
    public void login() {
        // 弹出登录框
        Log.e("login", "login--");
        MiSDK.getInstance().login(false);
    }

    @Override
    public void switchLogin() {
        // 退出后登录
        logout();
        // The preceding logout reports completion (0) first, then login runs with isSwitch true.
        MiSDK.getInstance().login(true);
    }

    @Override
    public void logout() {

        //用户退出
        HuoUnionUserFetcher.onLogoutFinished(0);
    }

    @Override
    public void showAccountCenter() {
        // 账号中心
        ToastUtils.show("请从小助手进入账号中心");
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }


    /**
     * 不支持 该API
     */
    @Override
    public void showFloatButton() {

    }

    /**
     * 不支持 该API
     */
    @Override
    public void hideFloatButton() {

    }

    /**
     * 不支持 该API
     */
    @Override
    public void submitRoleEvent(HuoUnionUserInfo info) {

    }
}

/*
 * Connects the union SDK's init, login, exit and activity-lifecycle hooks to the Xiaomi game SDK
 * (MiCommplatform), and turns each Xiaomi callback into a result call on HuoUnionAppFetcher or
 * HuoUnionUserFetcher. One shared instance is reached through getInstance. onActivityCreate hands
 * that instance to HuoUnionSDK as its activity listener, adjusts the window for display cutouts
 * and requests phone-state and storage permissions. initSDK reads app_id and app_key from
 * SDKParams. login, onActivityCreate and onBackPressed each fetch the current Activity from
 * HuoUnionSDK and stop early when it is null. onDestroy clears the static PayImpl.currentPay that
 * PayImpl's constructor sets.
 */
package com.zenrotor.huounion.xiaomi;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowManager;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.app.ToastUtils;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.gson.Gson;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.PermissionUtils;
import com.zenrotor.huounion.sdk.util.PhoneUtil;
import com.zenrotor.huounion.sdk.util.SDKParams;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

/**
 * sdk  接入类
 */
public class MiSDK implements IActivityListener {

    /**
     * Holder idiom: the nested class is initialized, and the single MiSDK is built, on the first
     * getInstance call. JVM class initialization makes that creation run once even across threads.
     */
    public static class SingletonHolder {
        private static MiSDK instance = new MiSDK();
    }

    public static MiSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Everything is inside an SDK_INT check, so devices below API 28 skip it entirely. The cutout
     * is read in a Runnable posted to the decor view so that it runs after the view is attached,
     * when root window insets are available.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public void getNotchParams(final Activity activity) {
        LogUtils.e("刘海屏");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //获取刘海屏参数
            final View decorView = activity.getWindow().getDecorView();
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                    // A null cutout means the display reports none. The insets are only logged,
                    // and nothing in this class reads them later.
                    if (displayCutout != null) {
                        //安全区域距离屏幕左边的距离 SafeInsetLeft
                        LogUtils.e("安全区域距离屏幕左边的距离 SafeInsetLeft:" + displayCutout.getSafeInsetLeft());
                        //安全区域距离屏幕右部的距离 SafeInsetRight
                        LogUtils.e("安全区域距离屏幕右部的距离 SafeInsetRight:" + displayCutout.getSafeInsetRight());
                        //安全区域距离屏幕顶部的距离 getSafeInsetTop
                        LogUtils.e("安全区域距离屏幕顶部的距离 SafeInsetTop:" + displayCutout.getSafeInsetTop());
                        //安全区域距离屏幕底部的距离 getSafeInsetBottom
                        LogUtils.e("安全区域距离屏幕底部的距离 SafeInsetBottom:" + displayCutout.getSafeInsetBottom());
                        //获取刘海屏区域的列表，判断手机是不是刘海屏，并且判断刘海屏区域的数量 API 28
                        List<Rect> rects = displayCutout.getBoundingRects();
                        // An empty bounding-rect list also means there is no notch; otherwise each
                        // cutout rectangle is logged.
                        if (rects.size() == 0) {
                            LogUtils.e("不是刘海屏");
                        } else {
                            LogUtils.e("刘海屏数量:" + rects.size());
                            for (Rect rect : rects) {
                                LogUtils.e("刘海屏区域：" + rect);
                            }
                        }

                    } else {
                        LogUtils.e("displayCutout为空");
                    }
                }
            });


            //设置内容全屏
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //设置页面全屏显示,内容不延伸到刘海屏区域
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // NEVER keeps window content out of the cutout region, while the fullscreen flags
            // above hide the status bar. The change takes effect only once the attributes are
            // written back on the next line.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            activity.getWindow().setAttributes(lp);
        }
    }




    /**
     * Shown through HuoUnionAppFetcher when phone-state or storage permission is missing or
     * denied.
     */
    private static String hint = "游戏需要读取手机状态以及SDCard存储权限";

    /**
     * 初始化SDK
     *  @param paras
     * @param hostApplication  游戏application
     */
    public void initSDK(SDKParams paras, Application hostApplication) {

        // These empty defaults reach Xiaomi unchanged when paras is null.
        String xiaomiAppId = "";
        String xiaomiAppKey = "";

        Log.d("huounion xiaomi", "paras=" + new Gson().toJson(paras));

        if (paras != null) {
            xiaomiAppId = paras.getString("app_id");
            xiaomiAppKey = paras.getString("app_key");
        }

        Log.d("huounion xiaomi", "initSDK");
        try {
            // 获取AppID,Appkey,并且保存到appInfo中
            MiAppInfo appInfo = new MiAppInfo();
            appInfo.setAppId(xiaomiAppId);
            appInfo.setAppKey(xiaomiAppKey);
            // 按照给定参数初始化小米游戏SDK，完成后回调初始化结果
            MiCommplatform.Init(hostApplication, appInfo, new OnInitProcessListener() {

                @Override
                public void finishInitProcess(List<String> arg0, int code) {

                    // Xiaomi's init code is only logged; the union layer is told init succeeded
                    // (1) whatever code arrives.
                    Log.d("huounion xiaomi", "xiaomi init code:" + code);

                    HuoUnionAppFetcher.onResult(1, "初始化成功");
                }
            });
        } catch (Exception e) {
            // An exception while building the app info or calling Init is logged and swallowed, so
            // no init result reaches HuoUnionAppFetcher in that case.
            e.printStackTrace();
            Log.d("huounion xiaomi", " error initSDK", e);
        }
    }

    /**
     * isSwitch is passed unchanged to every accountResult call. A missing activity or no network
     * fails at once with -1, without calling Xiaomi.
     */
    public void login(boolean isSwitch) {
        Log.d("huounion xiaomi", " login");
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitch);
            return;
        }
        if (!PhoneUtil.isNetworkAvailable()) {
            HuoUnionUserFetcher.accountResult(-1, "网络不给力", isSwitch);
            return;
        }

        try {
            MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
                /**
                 * 登陆流程处理回调
                 *
                 * @param code :小米SDK回调error code
                 * @param account :登陆信息,包含Uid和SessionId
                 */
                public void finishLoginProcess(int code, MiAccountInfo account) {
                    // Code 0 yields a Mem built from the Xiaomi uid and session id. -12 reports 0
                    // (cancelled). -18006 only shows a toast on the main thread and sends no
                    // account result. -104 and -50 report logout finished with 1, and -103 with
                    // -1. Any other code reports -1.
                    switch (code) {
                        case 0: { //登陆成功
                            String uid   = account.getUid();
                            String token = account.getSessionId();
                            // Concatenating with "" turns a null uid into the text null instead of
                            // passing null.
                            HuoUnionUserFetcher.accountSuccess(new Mem(""+uid, token));
                            break;
                        }
                        case -12: { // 取消登陆
                            HuoUnionUserFetcher.accountResult(0, "登录取消", isSwitch);
                            break;
                        }
                        case -18006: { // 登陆操作正在进行中
                            HuoUnionSDK.getInstance().runOnMainThread(new Runnable() {
                                public void run() {
                                    ToastUtils.show("正在启动登录中……");
                                }
                            });
                            break;
                        }
                        case -104:
                        case -50: {
                            HuoUnionUserFetcher.onLogoutFinished(1);
                            break;
                        }
                        case -103: {
                            HuoUnionUserFetcher.onLogoutFinished(-1);
                            break;
                        }
                        default: {
                            LogUtils.e("default", "error: " + code);
                            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitch);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // A throw from miLogin itself ends as the same -1 failure as an unknown code.
            e.printStackTrace();
            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitch);
        }
    }


    /**
     * 注册Activity回调，适配刘海屏并检查所需权限
     */
    public void onActivityCreate() {
        Log.d("huounion xiaomi", " onActivityCreate");
        // With no current activity, no listener is registered and the notch and permission steps
        // are skipped.
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionUserFetcher.accountResult(-1, "登录失败", false);
            return;
        }

        // Hands this instance to HuoUnionSDK as its IActivityListener; the empty lifecycle methods
        // below exist to satisfy that interface.
        HuoUnionSDK.getInstance().setActivityListener(this);

        getNotchParams(activity);

        // Both permissions must already be granted to skip this block. Below API 23 there is no
        // runtime request, so hint is reported and the app's settings page is opened. From 23 on a
        // runtime request is made: a denial of either reports -1 with hint, while a grant only
        // logs.
        if (!PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //小于23则读取不到手机状态和不能写SD卡
                HuoUnionAppFetcher.onResult(-1, hint);
                PermissionUtils.launchAppDetailsSettings();

            } else {
                //申请所需权限
                PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        LogUtils.i("huounion xiaomi 所有权限均已获得");
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        LogUtils.i("huounion xiaomi部分权限未获得");
                        HuoUnionAppFetcher.onResult(-1, hint);

                    }
                }).request();
            }
        }
    }


    /**
     * These lifecycle hooks (resume, start, stop, restart, pause) are no-ops.
     */
    public void onResume() {

    }


    public void onStart() {

    }

    public void onStop() {

    }


    public void onRestart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Drops the static reference to the last PayImpl, along with the order and token it holds.
     */
    public void onDestroy() {
        PayImpl.currentPay = null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Returns true once the Xiaomi exit dialog is requested, and returns false with no dialog when
     * there is no current activity. The outcome arrives later in onExit, and onExistResult gets
     * true only for code 10001.
     */
    public boolean onBackPressed() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return false;
        }
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {

            @Override
            public void onExit(int code) {
                HuoUnionAppFetcher.onExistResult(code == 10001);
            }
        });
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only logs the request code; permissions and grantResults are not read here.
        LogUtils.i("onRequestPermissionsResult requestCode="+requestCode);

    }

}

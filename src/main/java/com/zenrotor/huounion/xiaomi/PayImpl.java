/*
 * Runs a payment through Xiaomi's miUniPay and reports the outcome to HuoUnionPayFetcher. pay
 * rejects a zero price or a missing activity and keeps the order and token in fields. It then
 * calls innerPay either at once or after the phone-state and storage permissions are granted.
 * innerPay builds a MiBuyInfo from the order, the Xiaomi app_id in SDKParams and the current game
 * role, and passes this object as the listener. finishPayProcess later receives Xiaomi's code and
 * maps it to a result on the main thread. Each constructor call replaces the static currentPay,
 * which MiSDK.onDestroy clears.
 */
package com.zenrotor.huounion.xiaomi;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.app.ToastUtils;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.PermissionUtils;
import com.zenrotor.huounion.sdk.util.SDKParams;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.List;

/**
 * 小米支付实现
 */
public class PayImpl implements IPay, OnPayProcessListener {

    /**
     * Order and token from the latest pay call, kept so innerPay can run later from the permission
     * callback; a second pay call overwrites them.
     */
    private PayInfoWrapper innerPayOrderInfo;
    private UserToken innerPayHuoUnionToken;

    /**
     * Most recently constructed instance: set by the constructor and reset to null by
     * MiSDK.onDestroy.
     */
    public static PayImpl currentPay = null;

    /**
     * The activity argument is not used.
     */
    public PayImpl(Activity activity) {
        currentPay = this;
    }



    @Override
    public void pay(final PayInfoWrapper orderInfoWrapper, UserToken huoUnionToken) {

        // Only a price of exactly 0 is refused, since the message says Xiaomi takes a fixed
        // amount; any nonzero price continues.
        if(orderInfoWrapper.payInfo.getProductPrice()==0.0f){
            HuoUnionPayFetcher.onChannelPayResult(-1, "小米游戏只支持定额支付");
            return;
        }

        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败，关闭游戏重启试试");
            return;
        }

        // Stored before the permission check so that the asynchronous onGranted path can read
        // them.
        innerPayOrderInfo = orderInfoWrapper;
        innerPayHuoUnionToken = huoUnionToken;

        // Below API 23 the app settings page opens and innerPay never runs. From 23 on, a grant
        // runs innerPay and a denial reports -1.
        if (!PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //小于23则读取不到手机状态和不能写SD卡
                HuoUnionAppFetcher.onResult(-1, "小米游戏需要使用的权限被禁用");
                PermissionUtils.launchAppDetailsSettings();

            } else {
                //申请所需权限，获得后再发起支付
                PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .showHint("小米游戏需要使用的权限被禁用")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                LogUtils.i("所有权限均已获得");

                                innerPay();
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                LogUtils.i("部分权限未获得，重新调起初始化获取授权");

                                HuoUnionPayFetcher.onChannelPayResult(-1, "小米游戏需要使用手机账户权限获取小米账号");

                            }
                        }).request();
            }
        }else{
            innerPay();
        }



    }

    /**
     * Rechecks the activity and stored data because it can run later from onGranted rather than
     * directly from pay.
     */
    private void innerPay() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败，关闭游戏重启试试");
            return;
        }

        // Any missing piece fails with -1 before Xiaomi is called.
        if (innerPayOrderInfo == null || innerPayOrderInfo.payInfo == null || innerPayHuoUnionToken == null) {
            HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败，请重试");
            return;
        }

        SDKParams paras = HuoUnionSDK.getInstance().getSDKParams();
        String xiaomiAppId = "";
        // Without SDKParams, the app id part of cpUserInfo is empty.
        if (paras != null) {
            xiaomiAppId = paras.getString("app_id");
        }

        PayInfo payInfo = innerPayOrderInfo.payInfo;

        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // cpOrderId 使用游戏方的订单号
        miBuyInfo.setCpOrderId(payInfo.getCpOrderId());
        //cpUserInfo: 订单号||商品ID||应用ID
        miBuyInfo.setCpUserInfo(payInfo.getCpOrderId() + "||" + payInfo.getProductId() + "||" + xiaomiAppId);
        // cpUserInfo above joins order id, product id and app id with ||: order A1, product P2 and
        // app 123 give A1||P2||123. The amount below is the price rounded up to an integer, so
        // 6.01 becomes 7 and 6.0 stays 6.
        miBuyInfo.setCount(payInfo.getProductCnt());
        // 小米支付只支持定额支付 多余的小数向上取整
        miBuyInfo.setAmount((int) Math.ceil(payInfo.getProductPrice()));


        // Role extras for Xiaomi: balance and partyName are fixed, vip defaults to 0 and level and
        // server to empty, and roleName and roleId stay null when no game role is set.
        Bundle bundle = new Bundle();
        String vip = "0";
        String serverName = "";
        String roleLevel = "";
        String roleName = null;
        String roleId = null;

        HuoUnionUserInfo userInfo = HuoUnionSDK.getInstance().getGameRole();
        if (userInfo != null) {
            vip = String.valueOf(userInfo.getRoleVip());
            serverName = userInfo.getServerName();
            roleLevel = "" + userInfo.getRoleLevel();
            roleName = userInfo.getRoleName();
            roleId = userInfo.getRoleId();
        }

        bundle.putString("balance", "0");
        bundle.putString("vip", vip);
        bundle.putString("lv", roleLevel);
        bundle.putString("partyName", "");
        bundle.putString("roleName", roleName);
        bundle.putString("roleId", roleId);
        bundle.putString("serverName", serverName);
        miBuyInfo.setExtraInfo(bundle);

        try {
            // Passing this makes finishPayProcess receive the result; a throw from miUniPay is
            // reported as a -1 failure.
            MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, this);
        } catch (Exception e) {
            e.printStackTrace();
            HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败，请在应用权限中打开需要的权限");
        }
    }


    /**
     * 支付流程处理回调
     *
     * @param code :回调处理信息代码
     */
    @Override
    public void finishPayProcess(final int code) {
        // 0 reports success with the order id from the stored wrapper. -18004 and -12 report 0
        // (cancelled), and -102 reports -1 asking for a new login. -18006 only shows a toast and
        // reports nothing. Any other code reports -1.
        HuoUnionSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                switch (code) {
                    case 0: { // 操作码：成功
                        HuoUnionPayFetcher.onChannelPaySuccess(innerPayOrderInfo.orderInfo.getOrderId());
                        break;
                    }
                    case -18004:
                    case -12: { // 操作码：用户取消支付
                        HuoUnionPayFetcher.onChannelPayResult(0, "支付取消");
                        break;
                    }
                    case -102: { // 操作码：需要重新登录
                        HuoUnionPayFetcher.onChannelPayResult(-1, "需要重新登录");
                        break;
                    }
                    case -18006: { // 操作码：操作正在执行。
                        ToastUtils.show("已经启动支付了……");
                        break;
                    }
                    default: {
                        HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败");
                        break;
                    }
                }
            }
        });
    }

    /**
     * Returns true for any method name.
     */
    @Override
    public boolean isSupportMethod(String method) {
        // 支持所有方法
        return true;
    }
}

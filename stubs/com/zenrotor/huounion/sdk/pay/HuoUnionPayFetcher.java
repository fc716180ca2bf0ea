package com.zenrotor.huounion.sdk.pay;

import android.util.Log;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

/** Stand-in for the host SDK that loads the plug-in, which can't be had here. */
public class HuoUnionPayFetcher {

    public static void onChannelPayResult(int code, String msg) {
        Log.i(HuoUnionSDK.TAG, "onChannelPayResult code=" + code + " msg=" + msg);
    }

    public static void onChannelPaySuccess(String orderId) {
        Log.i(HuoUnionSDK.TAG, "onChannelPaySuccess orderId=" + orderId);
    }
}

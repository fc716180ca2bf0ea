package com.zenrotor.huounion.sdk.app;

import android.util.Log;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

/** Stand-in for the host SDK that loads the plug-in, which can't be had here. */
public class HuoUnionAppFetcher {

    public static void onResult(int code, String msg) {
        Log.i(HuoUnionSDK.TAG, "onResult code=" + code + " msg=" + msg);
    }

    public static void onExistResult(boolean exit) {
        Log.i(HuoUnionSDK.TAG, "onExistResult exit=" + exit);
    }
}

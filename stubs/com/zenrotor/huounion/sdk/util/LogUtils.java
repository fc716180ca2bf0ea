package com.zenrotor.huounion.sdk.util;

import android.util.Log;

/** Stand-in for the host SDK that loads the plug-in, which can't be had here. */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}

package com.zenrotor.huounion.sdk.app;

import android.util.Log;
import android.widget.Toast;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

/** Stand-in for the host SDK that loads the plug-in, which can't be had here. */
public class ToastUtils {

    public static void show(String msg) {
        Log.i(HuoUnionSDK.TAG, "toast " + msg);
        Toast.makeText(HuoUnionSDK.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

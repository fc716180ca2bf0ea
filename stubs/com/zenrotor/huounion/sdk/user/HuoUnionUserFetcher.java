package com.zenrotor.huounion.sdk.user;

import android.util.Log;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;

/** Stand-in for the host SDK that loads the plug-in, which can't be had here. */
public class HuoUnionUserFetcher {

    public static void accountResult(int code, String msg, boolean isSwitch) {
        Log.i(HuoUnionSDK.TAG, "accountResult code=" + code + " msg=" + msg + " isSwitch=" + isSwitch);
    }

    public static void accountSuccess(Mem mem) {
        Log.i(HuoUnionSDK.TAG, "accountSuccess uid=" + mem.getUid() + " token=" + mem.getToken());
    }

    public static void onLogoutFinished(int code) {
        Log.i(HuoUnionSDK.TAG, "onLogoutFinished code=" + code);
    }
}

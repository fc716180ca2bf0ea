package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.SDKParams;

/**
 * Stand-in for the host SDK that loads the plug-in, which can't be had here: the game hands in its
 * activity, params, role and lifecycle events, and every result is logged under {@link #TAG}.
 */
public class HuoUnionSDK {

    public static final String TAG = "HuoUnion";

    private static final HuoUnionSDK instance = new HuoUnionSDK();

    private Activity context;
    private SDKParams sdkParams;
    private HuoUnionUserInfo gameRole;
    private IActivityListener activityListener;

    public static HuoUnionSDK getInstance() {
        return instance;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public void setSDKParams(SDKParams sdkParams) {
        this.sdkParams = sdkParams;
    }

    public HuoUnionUserInfo getGameRole() {
        return gameRole;
    }

    public void setGameRole(HuoUnionUserInfo gameRole) {
        this.gameRole = gameRole;
    }

    public void setActivityListener(IActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The game's back press, handed to the listener; true when it took it. */
    public boolean onBackPressed() {
        return activityListener != null && activityListener.onBackPressed();
    }

    /** The game activity's destroy, handed to the listener. */
    public void onDestroy() {
        if (activityListener != null) {
            activityListener.onDestroy();
        }
    }
}

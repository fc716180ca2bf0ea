package com.zenrotor.huounion.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the host SDK that loads the plug-in, which can't be had here. A request shows no
 * dialog: it reads the context's permission state, as the player left it.
 */
public class PermissionUtils {

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    private final String[] permissions;
    private String hint;
    private FullCallback callback;

    private PermissionUtils(String... permissions) {
        this.permissions = permissions;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public static boolean isGranted(String... permissions) {
        return denied(permissions).isEmpty();
    }

    public static void launchAppDetailsSettings() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }

    private static List<String> denied(String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (HuoUnionSDK.getInstance().getContext().checkSelfPermission(permission)
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public PermissionUtils showHint(String hint) {
        this.hint = hint;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Answers on the main thread once it runs, as the player's answer to the dialog comes later. */
    public void request() {
        HuoUnionSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<String> denied = denied(permissions);
                if (denied.isEmpty()) {
                    callback.onGranted(Arrays.asList(permissions));
                    return;
                }
                if (hint != null) {
                    ToastUtils.show(hint);
                }
                callback.onDenied(new ArrayList<String>(), denied);
            }
        });
    }
}

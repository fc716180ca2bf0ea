/*
 * Sets up the host's side before every plug-in test: a visible activity with both permissions,
 * params with app id app-1, no role, no listener, and the stub service back to its cancel answers.
 * The host and the service are process-wide singletons, so each field a test can change is reset
 * here. reported() then gives the results logged under the host tag.
 */
package com.zenrotor.huounion.xiaomi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.util.SDKParams;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The host's part for each test: a visible game activity with both permissions, params and no role. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginCase {

    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    Activity activity;
    final HuoUnionSDK host = HuoUnionSDK.getInstance();
    final MiCommplatform service = MiCommplatform.getInstance();

    @Before
    public void setUpHost() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        host.setContext(activity);
        host.setSDKParams(new SDKParams().put("app_id", "app-1").put("app_key", "key-1"));
        host.setGameRole(null);
        // Clears any listener a previous test's UserImpl registered, which would otherwise take
        // the back presses.
        host.setActivityListener(null);
        // A null account also puts the login code back to -12.
        service.setAccount(null);
        service.setPayCode(-12);
        service.setExitCode(-12);
    }

    void deny() {
        shadowOf(activity.getApplication()).denyPermissions(PERMISSIONS);
    }

    /** What the plug-in reported to the host so far, once posted work has run; then forgets it. */
    static List<String> reported() {
        // Runs posted work first, such as pending permission requests, so that their results are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(HuoUnionSDK.TAG)) {
            messages.add(item.msg);
        }
        // Clears every tag, so the next call sees only newer messages and initCode's index starts
        // over.
        ShadowLog.clear();
        return messages;
    }
}

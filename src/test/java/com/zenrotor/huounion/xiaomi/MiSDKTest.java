/*
 * Checks the plug-in's start-up, the activity listener it registers, the exit dialog on back
 * press, and destroy. These run against the stub service and the host singleton that PluginCase
 * resets, and results are read from the log the stub fetchers write.
 */
package com.zenrotor.huounion.xiaomi;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.zenrotor.huounion.sdk.util.SDKParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class MiSDKTest extends PluginCase {

    /**
     * Takes the third line under the plug-in's own tag, so it relies on exactly two lines being
     * logged before the init code; reported() clears the log, so calling it between two inits
     * makes index 2 point at the newer line.
     */
    private static String initCode() {
        return ShadowLog.getLogsForTag("huounion xiaomi").get(2).msg;
    }

    @Test
    public void initHandsTheIdsToTheServiceAndReportsSuccessWhateverItsCode() {
        MiSDK.getInstance().initSDK(new SDKParams().put("app_id", "app-1").put("app_key", "key-1"), activity.getApplication());
        assertEquals("xiaomi init code:0", initCode());
        assertEquals(singletonList("onResult code=1 msg=初始化成功"), reported());

        // Null params give the stub empty ids and so code -1, yet the host is still told of
        // success with code 1.
        MiSDK.getInstance().initSDK(null, activity.getApplication());
        assertEquals("xiaomi init code:-1", initCode());
        assertEquals(singletonList("onResult code=1 msg=初始化成功"), reported());
    }

    @Test
    public void activityCreateRegistersTheListenerAndKeepsContentOutOfTheCutout() {
        new UserImpl(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The Robolectric window has no display cutout, so the plug-in is expected to log that it
        // is empty and still set the never-cutout mode and the full-screen flags.
        assertTrue(ShadowLog.getLogsForTag("LogUtils").stream().anyMatch(item -> item.msg.equals("displayCutout为空")));
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
                activity.getWindow().getDecorView().getSystemUiVisibility());
        assertTrue(host.onBackPressed());
    }

    @Test
    public void activityCreateReportsTheHintWhenPermissionsAreDeniedAndFailsWithoutActivity() {
        deny();
        new UserImpl(activity);
        assertEquals(singletonList("onResult code=-1 msg=游戏需要读取手机状态以及SDCard存储权限"), reported());

        // With no activity in the host or in the constructor, creating the plug-in is expected to
        // report a failed login.
        host.setContext(null);
        new UserImpl(null);
        assertEquals(singletonList("accountResult code=-1 msg=登录失败 isSwitch=false"), reported());
    }

    @Test
    public void backPressOpensTheExitDialogAndExitsOnlyOn10001() {
        new UserImpl(activity);
        // Drains and discards the start-up messages so the assertions below see only the exit
        // results.
        reported();
        service.setExitCode(10001);
        assertTrue(host.onBackPressed());
        assertEquals(singletonList("onExistResult exit=true"), reported());

        service.setExitCode(10002);
        assertTrue(host.onBackPressed());
        assertEquals(singletonList("onExistResult exit=false"), reported());

        // Without an activity the listener declines the back press and reports nothing.
        host.setContext(null);
        assertFalse(host.onBackPressed());
        assertEquals(asList(), reported());
    }

    @Test
    public void destroyClearsTheCurrentPay() {
        new UserImpl(activity);
        new PayImpl(activity);
        host.onDestroy();
        assertNull(PayImpl.currentPay);
    }
}

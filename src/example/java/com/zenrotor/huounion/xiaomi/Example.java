/*
 * Drives the plug-in once under Robolectric while playing the host's part. It grants the
 * permissions, hands the host singleton an activity, params and a role, then starts the plug-in.
 * It then runs a sign-in, switch, sign-out, account centre and one pay against the stub service,
 * and ends with a back press and a destroy. Posted work runs only when idle() drains the main
 * looper, so idle() is called after setup and again after the calls.
 */
package com.zenrotor.huounion.xiaomi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.OrderInfo;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.SDKParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the host's part once, as the host SDK would, and prints every result the
 * plug-in reports (log tag HuoUnion). Run with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // Copies every Log line to standard output, including the HuoUnion results the stub
        // fetchers write; it is set first so that no line is lost.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SDKParams params = new SDKParams().put("app_id", "2882303761517").put("app_key", "5751751751");
        HuoUnionSDK host = HuoUnionSDK.getInstance();
        host.setContext(activity);
        host.setSDKParams(params);
        host.setGameRole(new HuoUnionUserInfo("role-7", "Knight", 12, 3, "S1"));

        MiSDK.getInstance().initSDK(params, activity.getApplication());
        UserImpl user = new UserImpl(activity);
        PayImpl pay = new PayImpl(activity);
        idle();

        // A non-null account also sets the stub's login code to 0, so the login below reports uid
        // 10086 with token session-abc.
        MiCommplatform.getInstance().setAccount(new MiAccountInfo("10086", "session-abc"));
        user.login();
        user.switchLogin();
        user.logout();
        user.showAccountCenter();
        // The stub's pay code is still its default -12, which PayImplTest expects to be reported
        // as a cancel with code 0.
        pay.pay(new PayInfoWrapper(new PayInfo("cp-1001", "gem-60", 1, 6.5f), new OrderInfo("order-1001")),
                new UserToken());
        idle();

        // 10001 is the only exit code the tests expect to report exit=true.
        MiCommplatform.getInstance().setExitCode(10001);
        System.out.println("back press taken: " + host.onBackPressed());
        host.onDestroy();
        System.out.println("current pay after destroy: " + PayImpl.currentPay);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

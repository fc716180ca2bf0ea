/*
 * Checks sign-in, switch, sign-out and the account centre on a fresh UserImpl. Its start-up
 * messages are discarded, so each test reads only its own results.
 */
package com.zenrotor.huounion.xiaomi;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class UserImplTest extends PluginCase {

    private UserImpl user;

    @Before
    public void createUser() {
        user = new UserImpl(activity);
        // Discards what creating the plug-in reported.
        reported();
    }

    /**
     * The account stays null from setup, so the given code alone decides the answer.
     */
    private List<String> loginAnswering(int code) {
        service.setLoginCode(code);
        user.login();
        return reported();
    }

    @Test
    public void loginReportsTheAccountSignedIn() {
        service.setAccount(new MiAccountInfo("10086", "session-1"));
        user.login();
        assertEquals(singletonList("accountSuccess uid=10086 token=session-1"), reported());
    }

    @Test
    public void loginAnswerCodes() {
        // -12 is a cancel, -18006 gives only a toast, -104 and -103 report a finished logout with
        // 1 and -1, and the other code tested gives a failed login.
        assertEquals(singletonList("accountResult code=0 msg=登录取消 isSwitch=false"), loginAnswering(-12));
        assertEquals(singletonList("toast 正在启动登录中……"), loginAnswering(-18006));
        assertEquals(singletonList("onLogoutFinished code=1"), loginAnswering(-104));
        assertEquals(singletonList("onLogoutFinished code=-1"), loginAnswering(-103));
        assertEquals(singletonList("accountResult code=-1 msg=登录失败 isSwitch=false"), loginAnswering(-1));
    }

    @Test
    public void loginFailsWithoutNetworkOrActivity() {
        // Without an active network the network message is expected, even though code 0 would
        // otherwise mean signed in.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(singletonList("accountResult code=-1 msg=网络不给力 isSwitch=false"), loginAnswering(0));

        host.setContext(null);
        assertEquals(singletonList("accountResult code=-1 msg=登录失败 isSwitch=false"), loginAnswering(0));
    }

    @Test
    public void switchLoginLogsOutThenLogsInAsSwitch() {
        // A switch reports the logout first, then the service's default cancel flagged as a
        // switch.
        user.switchLogin();
        assertEquals(asList("onLogoutFinished code=0", "accountResult code=0 msg=登录取消 isSwitch=true"), reported());
    }

    @Test
    public void logoutReportsFinished() {
        user.logout();
        assertEquals(singletonList("onLogoutFinished code=0"), reported());
    }

    @Test
    public void accountCentreShowsTheWayThere() {
        // The account centre is checked through the toast it shows.
        user.showAccountCenter();
        assertEquals("请从小助手进入账号中心", ShadowToast.getTextOfLatestToast());
    }
}

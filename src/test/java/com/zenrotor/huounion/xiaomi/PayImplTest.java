/*
 * Checks how the plug-in turns the host's pay request into the order it hands the stub service,
 * and how each answer code from the service is reported back. Each test pays for count 2 of gem-60
 * under cp order cp-1 and host order order-1 on a fresh PayImpl. Results show only once reported()
 * drains the main looper, since the pay waits on a posted permission request.
 */
package com.zenrotor.huounion.xiaomi;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.OrderInfo;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class PayImplTest extends PluginCase {

    private PayImpl pay;

    @Before
    public void createPay() {
        pay = new PayImpl(activity);
    }

    /**
     * Leaves the results unread, so a test can change the permissions before the posted request
     * runs.
     */
    private void startPay(int code, float price) {
        service.setPayCode(code);
        pay.pay(new PayInfoWrapper(new PayInfo("cp-1", "gem-60", 2, price), new OrderInfo("order-1")), new UserToken());
    }

    private List<String> payAnswering(int code, float price) {
        startPay(code, price);
        return reported();
    }

    @Test
    public void payHandsTheOrderToTheServiceAndReportsTheHostOrderId() {
        host.setGameRole(new HuoUnionUserInfo("role-7", "Knight", 12, 3, "S1"));
        // Success carries the host's order id, order-1, not the cp order id.
        assertEquals(singletonList("onChannelPaySuccess orderId=order-1"), payAnswering(0, 6.2f));
        MiBuyInfo order = service.getLastBuyInfo();
        assertEquals("cp-1", order.getCpOrderId());
        // The cp order id, the product id and the app_id are joined with double bars.
        assertEquals("cp-1||gem-60||app-1", order.getCpUserInfo());
        assertEquals(2, order.getCount());
        // A price of 6.2 with count 2 gives 7, so the price is raised to a whole amount and is not
        // multiplied by the count.
        assertEquals(7, order.getAmount());
        Bundle extras = order.getExtraInfo();
        assertEquals("0", extras.getString("balance"));
        assertEquals("3", extras.getString("vip"));
        assertEquals("12", extras.getString("lv"));
        assertEquals("", extras.getString("partyName"));
        assertEquals("Knight", extras.getString("roleName"));
        assertEquals("role-7", extras.getString("roleId"));
        assertEquals("S1", extras.getString("serverName"));
    }

    @Test
    public void orderWithoutRoleOrParams() {
        // With no params the app id part is empty, which leaves the trailing separator.
        host.setSDKParams(null);
        payAnswering(0, 0.5f);
        MiBuyInfo order = service.getLastBuyInfo();
        assertEquals("cp-1||gem-60||", order.getCpUserInfo());
        // A price of 0.5 still charges 1.
        assertEquals(1, order.getAmount());
        Bundle extras = order.getExtraInfo();
        // With no role, vip falls back to 0 while level and server name are empty, and the role
        // name and role id are left out.
        assertEquals("0", extras.getString("vip"));
        assertEquals("", extras.getString("lv"));
        assertNull(extras.getString("roleName"));
        assertNull(extras.getString("roleId"));
        assertEquals("", extras.getString("serverName"));
    }

    @Test
    public void payAnswerCodes() {
        // -12 reports a cancel, -102 a needed re-login, -18006 only a toast with no pay result,
        // and the other code tested a failure.
        assertEquals(singletonList("onChannelPayResult code=0 msg=支付取消"), payAnswering(-12, 6f));
        assertEquals(singletonList("onChannelPayResult code=-1 msg=需要重新登录"), payAnswering(-102, 6f));
        assertEquals(singletonList("toast 已经启动支付了……"), payAnswering(-18006, 6f));
        assertEquals(singletonList("onChannelPayResult code=-1 msg=支付失败"), payAnswering(-1, 6f));
    }

    @Test
    public void payIsRefusedForPriceZeroWithoutActivityOrPermissions() {
        // Kept to show that none of the three refused pays below reached the service.
        MiBuyInfo before = service.getLastBuyInfo();
        assertEquals(singletonList("onChannelPayResult code=-1 msg=小米游戏只支持定额支付"), payAnswering(0, 0f));
        // Denied permissions give the stub's hint toast first, then a failed pay.
        deny();
        assertEquals(asList("toast 小米游戏需要使用的权限被禁用",
                "onChannelPayResult code=-1 msg=小米游戏需要使用手机账户权限获取小米账号"), payAnswering(0, 6f));
        host.setContext(null);
        assertEquals(singletonList("onChannelPayResult code=-1 msg=支付失败，关闭游戏重启试试"), payAnswering(0, 6f));
        assertSame(before, service.getLastBuyInfo());
    }

    @Test
    public void payGoesOnWhenThePlayerGrantsThePermissionsAsked() {
        // Permissions are granted after the pay but before the looper runs, and the pay still goes
        // through, because the stub reads the permission state only when its posted request runs.
        deny();
        startPay(0, 6f);
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        assertEquals(singletonList("onChannelPaySuccess orderId=order-1"), reported());
    }
}

/*
 * Opens the membership centre fragment in NaviActivity for a logged-in user. It checks the plans
 * and point packages shown, the order a payment tap creates on the server, and how the screen ends
 * on a payment event. open waits for the rate hint, which fills in from the loaded data, before
 * any test reads the screen. waitForOrder blocks until exactly one order exists and returns it.
 * Going by the assertions, 10001 holds no membership, 10002 an annual one and 10003 a permanent
 * one.
 */
package com.dorrivik.nnxy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrivik.nnxy.AppTestBase;
import com.dorrivik.nnxy.GlobalBeans;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.biz.EventCenter;
import com.dorrivik.nnxy.ui.activity.NaviActivity;
import com.dorrivik.nnxy.ui.fragment.user.VipCenterFra;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VipCenterTest extends AppTestBase {

    private NaviActivity open(String uid) {
        loginAs(uid);
        NaviActivity act = startFragment(VipCenterFra.class, new Bundle());
        waitUntil(() -> text(act, R.id.tvHintCustome).length() > 0);
        return act;
    }

    private static String text(NaviActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private JsonObject waitForOrder() {
        waitUntil(() -> server.orders.size() == 1);
        // orders is a map, so its single order is taken through the values iterator; the wait
        // above ensures there is exactly one.
        return server.orders.values().iterator().next();
    }

    @Test
    public void showsPlansPackagesAndRate() {
        NaviActivity act = open("10001");
        assertEquals("会员中心", act.titleTv.getText().toString());
        assertEquals("提示：1元可兑换10积分", text(act, R.id.tvHintCustome));
        assertEquals("98元", text(act, R.id.tvMoneyNd));
        assertEquals("298元", text(act, R.id.tvMoneyYj));
        // Both hints are the plan prices converted at 10 points per yuan: 98 yuan gives 980 points
        // and 298 yuan gives 2980.
        assertEquals("再购买980积分,可直接成为年度会员", text(act, R.id.tvPoint1Hint));
        assertEquals("再购买2980积分,可直接成为永久会员", text(act, R.id.tvPoint2Hint));
        // Four cells in the package grid; the typed-amount test shows that the cell at position 3
        // is an amount field.
        assertEquals(4, ((GridView) act.findViewById(R.id.gvVip)).getAdapter().getCount());
    }

    @Test
    public void buyingAPlanCreatesAnUnpaidOrder() {
        NaviActivity act = open("10001");
        // Choosing the annual plan and then this pay button creates the order, with payType 1,
        // kind vip and value 1.
        act.findViewById(R.id.flNdVip).performClick();
        act.findViewById(R.id.flZfb).performClick();
        JsonObject order = waitForOrder();
        assertEquals("1", order.get("payType").getAsString());
        assertEquals("vip", order.get("kind").getAsString());
        assertEquals("1", order.get("value").getAsString());
        assertEquals("0", order.get("state").getAsString());
        // Creating the order does not grant membership; vip stays 0 while the order is unpaid.
        assertEquals("0", server.users.get("10001").get("vip").getAsString());
    }

    @Test
    public void buyingAPackageSendsItsOption() {
        NaviActivity act = open("10001");
        GridView grid = act.findViewById(R.id.gvVip);
        // performItemClick needs a view, so the adapter builds one for position 1, the 500-point
        // package.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        act.findViewById(R.id.flWx).performClick();
        JsonObject order = waitForOrder();
        assertEquals("point", order.get("kind").getAsString());
        assertEquals("500", order.get("value").getAsString());
    }

    @Test
    public void buyingATypedAmountOfPoints() {
        NaviActivity act = open("10001");
        GridView grid = act.findViewById(R.id.gvVip);
        ((EditText) grid.getAdapter().getView(3, null, grid)).setText("250");
        act.findViewById(R.id.flWx).performClick();
        JsonObject order = waitForOrder();
        assertEquals("250", order.get("value").getAsString());
        assertEquals("25.00", order.get("price").getAsString());
    }

    @Test
    public void payingWithNothingPickedSaysSo() throws Exception {
        NaviActivity act = open("10001");
        act.findViewById(R.id.flZfb).performClick();
        assertEquals("请选择购买项", ShadowToast.getTextOfLatestToast());
        // No request should go out, so the test sleeps 200 ms to let any stray one arrive before
        // counting.
        Thread.sleep(200);
        assertEquals(0, server.calls("buyVip") + server.calls("buyPoint"));
    }

    @Test
    public void membersSeeTheirPanels() {
        // Annual members lose the annual hint but still see the purchase panel. Permanent members
        // have the panel hidden and see their own panel instead.
        NaviActivity annual = open("10002");
        assertEquals(View.GONE, annual.findViewById(R.id.tvPoint1Hint).getVisibility());
        assertEquals(View.VISIBLE, annual.findViewById(R.id.scrollView).getVisibility());
        NaviActivity permanent = open("10003");
        assertEquals(View.GONE, permanent.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.VISIBLE, permanent.findViewById(R.id.flYjUser).getVisibility());
    }

    @Test
    public void aPaymentResultFinishesAfterPaySuccess() {
        NaviActivity act = open("10001");
        boolean[] paid = {false};
        EventCenter events = GlobalBeans.getSelf().getEventCenter();
        // After EVT_WxPay is sent as the payment result, the screen must finish and EVT_PaySuccess
        // must reach the listener registered here.
        events.registEvent(e -> paid[0] = true, EventCenter.EventType.EVT_PaySuccess);
        events.sendType(EventCenter.EventType.EVT_WxPay);
        waitUntil(act::isFinishing);
        waitUntil(() -> paid[0]);
    }
}

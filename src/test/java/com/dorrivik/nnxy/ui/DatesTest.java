/*
 * Drives the date (tryst) screens in a simulated device against the test `server`: the detail
 * fields, signing up and its membership gate, map navigation, taps after a failed load, the user's
 * own dates list, and the poster's choose, cancel and delete actions. `detail` logs in, opens the
 * given fragment in NaviActivity with a trystId and waits for the nickname to appear, so each test
 * starts from a loaded screen. Tests seed state by writing straight into server collections, as
 * `signUp` does, and check results by reading those collections back and inspecting the next
 * started Intent. The dialog helpers act on the most recent dialog, so they must run right after
 * the tap that opens it.
 */
package com.dorrivik.nnxy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.nnxy.AppTestBase;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.ui.activity.NaviActivity;
import com.dorrivik.nnxy.ui.fragment.system.SuccessFra;
import com.dorrivik.nnxy.ui.fragment.user.UserYhDetailFra;
import com.dorrivik.nnxy.ui.fragment.user.UserYhFra;
import com.dorrivik.nnxy.ui.fragment.yh.YhDetailFra;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class DatesTest extends AppTestBase {

    /**
     * Returns only once tvnickname has text, which the tests take as the sign that the detail
     * reply is on screen. `uid` picks the logged-in user and `screen` picks which detail fragment
     * opens.
     */
    private NaviActivity detail(String uid, Class<? extends androidx.fragment.app.Fragment> screen, String trystId) {
        loginAs(uid);
        Bundle bundle = new Bundle();
        bundle.putString("trystId", trystId);
        NaviActivity act = startFragment(screen, bundle);
        waitUntil(() -> text(act, R.id.tvnickname).length() > 0);
        return act;
    }

    private static String text(android.app.Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Reads the body of the latest dialog. ShadowDialog.getLatestDialog is null before any dialog
     * has appeared, so calling this too early throws a NullPointerException.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogContent)).getText().toString();
    }

    /**
     * Taps the right-hand button of the latest dialog, which these tests use as the confirming
     * choice.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight).performClick();
    }

    /**
     * Seeds a sign-up directly on the server with state "0" and a fresh id from server.nextId,
     * without going through the UI. Tests call it before opening a screen when the viewer must
     * already be enrolled.
     */
    private void signUp(String uid, String trystId) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", server.nextId("trystOrder"));
        order.addProperty("trystId", trystId);
        order.addProperty("uid", uid);
        order.addProperty("state", "0");
        server.trystOrders.add(order);
    }

    @Test
    public void detailShowsTheDate() {
        // Member 10003 opens tryst 1. Some fields carry a label prefix, such as 费用： and 约会时间：,
        // while others show the bare value.
        NaviActivity act = detail("10003", YhDetailFra.class, "1");
        assertEquals("阿杰", text(act, R.id.tvnickname));
        assertEquals("吃饭", text(act, R.id.tvtype));
        assertEquals("费用：AA", text(act, R.id.tvFee));
        assertEquals("约会时间：2026-12-20 18:30", text(act, R.id.tvtrystDate));
        assertEquals("湖畔餐厅", text(act, R.id.tvlocation));
        assertEquals("周末一起吃个饭", text(act, R.id.tvcontent));
    }

    @Test
    public void aMemberSignsUpAndTheSuccessPageLeadsOn() {
        NaviActivity act = detail("10003", YhDetailFra.class, "1");
        act.findViewById(R.id.tvBm).performClick();
        // The tvBm tap opens a confirmation dialog, and confirming it sends the sign-up, after
        // which the detail screen finishes.
        confirm();
        waitUntil(act::isFinishing);
        // The created order is read back from the server and must still have state "0".
        assertEquals("0", server.trystOrders.get(0).get("state").getAsString());
        // The finishing screen starts SuccessFra through NaviActivity's FRAGMENT extra. Launching
        // that Intent shows the success page, and its bottom button closes it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SuccessFra.class.getName(), intent.getStringExtra(NaviActivity.FRAGMENT));
        NaviActivity success = launch(NaviActivity.class, intent);
        assertEquals("继续逛逛", text(success, R.id.tvBottom));
        success.findViewById(R.id.tvBottom).performClick();
        assertTrue(success.isFinishing());
    }

    @Test
    public void aNonMemberMeetsTheMembershipDialog() {
        // User 10001 is stopped at the tap itself: the dialog shown is the membership notice, not
        // a sign-up confirmation.
        NaviActivity act = detail("10001", YhDetailFra.class, "1");
        act.findViewById(R.id.tvBm).performClick();
        assertEquals("您还不是会员，请先购买或升级成为会员之后，才可以继续哦！", dialogText());
    }

    @Test
    public void aSignedUpViewerIsOfferedTheirView() {
        // With a sign-up already on the server, opening the detail brings up a dialog by itself,
        // so the test waits for it instead of tapping. Confirming then leads to UserYhDetailFra.
        signUp("10003", "1");
        detail("10003", YhDetailFra.class, "1");
        // getLatestDialog stays null until some dialog appears, so the null check keeps dialogText
        // from failing while the detail is still loading.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && dialogText().startsWith("您已报名成功"));
        confirm();
        assertEquals(UserYhDetailFra.class.getName(), shadowOf(app).getNextStartedActivity().getStringExtra(NaviActivity.FRAGMENT));
    }

    @Test
    public void navigationStartsTheChosenMapApp() {
        // Each pass taps tvDh and picks one map app from the "Menu" dialog fragment by its label
        // (pass 0 is 高德地图, pass 1 is 百度地图). It then checks that the started Intent targets that
        // app's package and that its data URI holds the expected coordinate fragment.
        NaviActivity act = detail("10003", YhDetailFra.class, "1");
        String[] apps = {"com.autonavi.minimap", "com.baidu.BaiduMap"};
        String[] lat = {"lat=30.279", "latlng:30.285"};
        for (int i = 0; i < 2; i++) {
            act.findViewById(R.id.tvDh).performClick();
            // The condition is already true, so the helper runs once between the tap and the
            // lookup of the "Menu" fragment.
            waitUntil(() -> true);
            DialogFragment menu = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("Menu");
            byText(menu.getView(), i == 0 ? "高德地图" : "百度地图").performClick();
            waitUntil(() -> true);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(apps[i], intent.getPackage());
            // The data string is passed as the assertion message, so a failure shows the whole
            // URI.
            assertTrue(intent.getDataString(), intent.getDataString().contains(lat[i]));
        }
    }

    @Test
    public void aDetailThatFailedToLoadIgnoresTheTapsThatNeedIt() {
        loginAs("10002");
        Bundle bundle = new Bundle();
        bundle.putString("trystId", "1");
        // While trystDetail is offline, both detail fragments open without data. Tapping
        // navigation, the icon and, if shown, the title bar's right action must then produce no
        // menu, no content dialog and no started activity.
        offline("trystDetail", () -> {
            for (Class<? extends androidx.fragment.app.Fragment> screen : Arrays.asList(YhDetailFra.class, UserYhDetailFra.class)) {
                NaviActivity act = startFragment(screen, bundle);
                // A fixed wait stands in for the failed load, because no view changes that the
                // test could wait on.
                waitFor(300);
                act.findViewById(R.id.tvDh).performClick();
                act.findViewById(R.id.ivIcon).performClick();
                // The right action is tapped only when shown, because performClick fires a
                // listener even on a hidden view.
                if (act.right.isShown()) {
                    act.right.performClick();
                }
                waitUntil(() -> true);
                assertNull(act.getSupportFragmentManager().findFragmentByTag("Menu"));
                // This expects some latest dialog to exist, and checks that it is not one carrying
                // tvDialogContent.
                assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogContent));
                assertNull(shadowOf(app).getNextStartedActivity());
            }
        });
    }

    @Test
    public void myDatesHasSignUpAndPostTabs() {
        signUp("10003", "1");
        loginAs("10003");
        NaviActivity act = startFragment(UserYhFra.class, new Bundle());
        // UserYhFra hides the navigation bar and has four tabs, the third titled 约会成功.
        assertEquals(View.GONE, act.findViewById(R.id.naviBar).getVisibility());
        SlidingTabLayout tabs = act.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("约会成功", tabs.getTitleView(2).getText().toString());
        RecyclerView rv = act.findViewById(R.id.xRecyclerView);
        // The one order seeded by signUp shows up as the list's single row.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // Tapping rbWfbd moves the view pager to page 1.
        act.findViewById(R.id.rbWfbd).performClick();
        waitUntil(() -> true);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) act.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void thePosterChoosesAnApplicant() {
        signUp("10003", "1");
        signUp("10004", "1");
        // 10002 sees both applicants on tryst 1. Choosing the first records 10003 as otherId and
        // changes the right action from 取消 to 删除.
        NaviActivity act = detail("10002", UserYhDetailFra.class, "1");
        RecyclerView rv = act.findViewById(R.id.rvPeople);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("已报名：(2)", text(act, R.id.tvPeopleNum));
        assertEquals("取消", act.right.getText().toString());
        // The list is measured and laid out by hand so that its view holders exist, since
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvYy).performClick();
        waitUntil(() -> act.right.getText().toString().equals("删除"));
        assertEquals("10003", server.trysts.get("1").get("otherId").getAsString());

        // The chosen applicant and the other applicant each see a different tvState message on the
        // same tryst.
        NaviActivity chosen = detail("10003", UserYhDetailFra.class, "1");
        waitUntil(() -> text(chosen, R.id.tvState).startsWith("您已与阿杰成功建立约会信息"));
        NaviActivity other = detail("10004", UserYhDetailFra.class, "1");
        waitUntil(() -> text(other, R.id.tvState).endsWith("此次约会失败..."));
    }

    @Test
    public void thePosterCancelsThenDeletes() {
        // For 10005 on tryst 2, cancelling sets the tryst's state to "1" and swaps the action to
        // 删除. Deleting then marks the tryst with a deleted property and closes the screen.
        NaviActivity act = detail("10005", UserYhDetailFra.class, "2");
        waitUntil(() -> act.right.getText().toString().equals("取消"));
        act.right.performClick();
        confirm();
        waitUntil(() -> act.right.getText().toString().equals("删除"));
        assertEquals("1", server.trysts.get("2").get("state").getAsString());
        act.right.performClick();
        confirm();
        waitUntil(act::isFinishing);
        assertTrue(server.trysts.get("2").has("deleted"));
    }

    @Test
    public void anApplicantDeletesAFinishedSignUpAndTheListsRefresh() {
        signUp("10003", "2");
        // Setting state "2" on the seeded order makes it a finished sign-up whose detail offers
        // 删除.
        server.trystOrders.get(0).addProperty("state", "2");
        loginAs("10003");
        NaviActivity list = startFragment(UserYhFra.class, new Bundle());
        RecyclerView rv = list.findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // The number of userTrystList calls the open list has made so far is recorded. The last
        // wait can then prove that the list asked again after the delete and came back empty.
        int before = server.calls("userTrystList");
        Bundle bundle = new Bundle();
        bundle.putString("trystId", "2");
        bundle.putString("orderId", "1");
        NaviActivity act = startFragment(UserYhDetailFra.class, bundle);
        waitUntil(() -> act.right.getText().toString().equals("删除"));
        act.right.performClick();
        confirm();
        waitUntil(act::isFinishing);
        assertTrue(server.trystOrders.get(0).has("deleted"));
        waitUntil(() -> server.calls("userTrystList") > before && rv.getAdapter().getItemCount() == 0);
    }
}

/*
 * Drives the second main tab through Robolectric against the in-process test server from
 * AppTestBase: each test logs in as user 10002, builds MainActivity and switches to the tab, then
 * waits for the nickname field to fill. The tests then read labels, click entries, and check
 * either the server's stored data or the next activity started on the application.
 */
package com.dorrivik.nnxy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dorrivik.nnxy.AppTestBase;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.ui.activity.MainActivity;
import com.dorrivik.nnxy.ui.activity.NaviActivity;
import com.dorrivik.nnxy.ui.fragment.system.ScanFra;
import com.dorrivik.nnxy.ui.fragment.system.SettingFra;
import com.dorrivik.nnxy.ui.fragment.system.UrlListFra;
import com.dorrivik.nnxy.ui.fragment.user.KgwdFra;
import com.dorrivik.nnxy.ui.fragment.user.UserDetailFra;
import com.dorrivik.nnxy.ui.fragment.user.UserEwmFra;
import com.dorrivik.nnxy.ui.fragment.user.UserLhglFra;
import com.dorrivik.nnxy.ui.fragment.user.UserXcFra;
import com.dorrivik.nnxy.ui.fragment.user.UserYhFra;
import com.dorrivik.nnxy.ui.fragment.user.VipCenterFra;
import com.dorrivik.nnxy.ui.fragment.user.WxhdFra;
import com.dorrivik.nnxy.ui.fragment.user.XhwdFra;
import com.dorrivik.nnxy.ui.fragment.user.YqjlFra;
import com.dorrivik.nnxy.ui.fragment.yh.PushYhFra;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MineTabTest extends AppTestBase {
    /**
     * Root view of the tab's fragment; openMineTab sets it, and text() reads from it, so every
     * test calls openMineTab first.
     */
    private View tab;
    /**
     * Kept so a test can drive the activity lifecycle after setup, as the pause and resume in the
     * last test does.
     */
    private ActivityController<MainActivity> controller;

    private void openMineTab() {
        // Two like records in which 10002 appears once on each side; they match the counts of one
        // that the dashboard test expects in the likes-me and collects labels.
        server.likes.add("10001>10002");
        server.likes.add("10002>10003");
        loginAs("10002");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The tab is picked by its visible label inside the tab group, not by position.
        byText(main.findViewById(R.id.rgTabs), "我的").performClick();
        // Index 1 is taken as the second tab's fragment once it has been shown; the views are read
        // from this fragment, not from the activity.
        tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        // A non-empty nickname marks the profile reply as applied, so the assertions that follow
        // do not race the load.
        waitUntil(() -> text(R.id.tvnickname).length() > 0);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void theDashboardShowsWhatTheServerHolds() {
        openMineTab();
        assertEquals("阿杰", text(R.id.tvnickname));
        assertEquals("ID：10002", text(R.id.tvid));
        assertEquals("会员等级：年度会员", text(R.id.tvvip));
        assertEquals("年度会员到期时间为：2027-12-31", text(R.id.tvendDate));
        assertEquals("我的积分：100", text(R.id.tvpoint));
        assertEquals("喜欢我的（1）", text(R.id.tvlikes));
        assertEquals("（1）", text(R.id.tvcollects));
        assertEquals("已认证", text(R.id.tvauth));
        assertEquals("在线", text(R.id.spinner));
    }

    @Test
    public void goingInvisibleChangesTheServer() {
        openMineTab();
        tab.findViewById(R.id.spinner).performClick();
        // Item 1 is the second option of the status chooser; the test expects the server to then
        // hold category "2" for this user.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil(() -> server.users.get("10002").get("category").getAsString().equals("2"));
    }

    @Test
    public void theAvatarOpensTheViewerAndSupportShowsTheEmail() {
        openMineTab();
        tab.findViewById(R.id.ivicon).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The support click is repeated on every check, so a click made before the dialog's
        // content view exists is simply tried again until it appears.
        waitUntil(() -> {
            tab.findViewById(R.id.tvlxkf).performClick();
            return ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogContent) != null;
        });
        assertEquals("请发送邮件到邮箱：service@example.com",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogContent)).getText().toString());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        openMineTab();
        // Each pair holds a clickable view id and the fragment class that NaviActivity is expected
        // to host once that view is tapped.
        Object[][] entries = {{R.id.tvSys, ScanFra.class}, {R.id.tvlikes, XhwdFra.class}, {R.id.tvlooks, KgwdFra.class},
                {R.id.ivVip, VipCenterFra.class}, {R.id.tvwdzl, UserDetailFra.class}, {R.id.tvWdxc, UserXcFra.class},
                {R.id.tvWdewm, UserEwmFra.class}, {R.id.llWdyh, UserYhFra.class}, {R.id.tvFbyh, PushYhFra.class},
                {R.id.llWxhdr, WxhdFra.class}, {R.id.tvLhgl, UserLhglFra.class}, {R.id.tvyqjl, YqjlFra.class},
                {R.id.tvxszn, UrlListFra.class}, {R.id.tvwdsz, SettingFra.class}};
        for (Object[] entry : entries) {
            tab.findViewById((Integer) entry[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity started by its own click.
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(app).getNextStartedActivity().getStringExtra(NaviActivity.FRAGMENT));
        }
        // verified already: the verification entry opens nothing
        tab.findViewById(R.id.llSmrz).performClick();
        // Because the queue was drained in the loop, null here proves that this tap started
        // nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anEditedProfileShowsWhenTheTabIsShownAgain() {
        openMineTab();
        JsonObject me = server.users.get("10002");
        me.addProperty("nickname", "杰克");
        // Pausing and resuming with the server record already changed shows that the tab reloads
        // the profile on resume.
        controller.pause().resume();
        waitUntil(() -> text(R.id.tvnickname).equals("杰克"));
    }
}

/*
 * Drives the user page through Robolectric, one scenario per test. Each test logs in as a viewer,
 * starts the page for an owner id, and waits for the nickname to fill in. It then clicks views,
 * popup menu entries and dialog buttons, and checks the screen, the intents started on the shadow
 * application and the records kept by the inherited server. The helpers share the inherited app
 * and server fields. confirmLatestDialog and menu act only on the most recently shown dialog or
 * popup, so each must follow the click that opened it. Which actions appear depends on the
 * viewer/owner pair; on the viewer's own id they are hidden.
 */
package com.dorrivik.nnxy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.nnxy.AppTestBase;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.ui.activity.NaviActivity;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.system.ReportFra;
import com.dorrivik.nnxy.ui.fragment.system.SelectTypeFra;
import com.dorrivik.nnxy.ui.fragment.user.VipCenterFra;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.ConversationActivity;

public class UserHomeTest extends AppTestBase {

    /** Opens a user's page as the lists do, and waits for it to load. */
    private UserHomeAct open(String viewer, String owner) {
        loginAs(viewer);
        Bundle bundle = new Bundle();
        bundle.putString("userId", owner);
        // The page is built from the intent that ActivitySwitcher started, so it gets the extras
        // that call puts in. getNextStartedActivity also takes that intent off the queue, so later
        // checks of started activities see only what the page itself starts.
        ActivitySwitcher.start(app, UserHomeAct.class, bundle);
        UserHomeAct act = launch(UserHomeAct.class, shadowOf(app).getNextStartedActivity());
        // A non-empty nickname marks the profile as loaded. Waiting on it keeps the tests'
        // assertions from racing the load.
        waitUntil(() -> text(act, R.id.tvNickname).length() > 0);
        return act;
    }

    /**
     * Casts without a check: an id whose view is not a TextView throws ClassCastException, and an
     * id not in the layout throws NullPointerException.
     */
    private static String text(android.app.Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the right-hand button of whichever dialog was shown last. With no dialog shown,
     * getLatestDialog gives null and this throws NullPointerException.
     */
    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvDialogRight).performClick();
    }

    /**
     * Opens the popup from the top-right button and clicks the first entry whose adapter item
     * equals the label. Because it compares with equals, the adapter items must be the label
     * strings themselves. No match fails the test with an AssertionError naming the label.
     */
    private void menu(UserHomeAct act, String item) {
        act.findViewById(R.id.ivRight).performClick();
        ListView lv = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lvItem);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (lv.getAdapter().getItem(i).equals(item)) {
                // The view argument is null, so the item listener has only the position and id,
                // both set to the index.
                lv.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    @Test
    public void showsProfileAlbumDistanceAndBadge() {
        UserHomeAct act = open("10001", "10002");
        assertEquals("阿杰", text(act, R.id.tvNickname));
        assertEquals("ID：10002", text(act, R.id.tvId));
        assertEquals("身高：178", text(act, R.id.tvheight));
        assertEquals("故乡：浙江省 杭州市", text(act, R.id.tvcity));
        assertEquals("3.0km", text(act, R.id.tvdistance));
        RecyclerView album = act.findViewById(R.id.rvPhotos);
        assertEquals(2, album.getAdapter().getItemCount());
        // A RecyclerView has no size until it is measured and laid out, and
        // findViewHolderForAdapterPosition gives null for rows not laid out. This 480x400 pass is
        // therefore needed before the first holder can be reached.
        album.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        album.layout(0, 0, 480, 400);
        waitForPicture((ImageView) album.findViewHolderForAdapterPosition(0).itemView);
        ImageView ivVip = act.findViewById(R.id.ivVip);
        // getCreatedFromResId reports which drawable resource the badge was set from.
        assertEquals(R.drawable.ic_hy_nian, shadowOf(ivVip.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tvJhy).getVisibility());
    }

    @Test
    public void ownPageHidesActions() {
        // Viewer and owner are the same id. The like control is INVISIBLE, so it keeps its space
        // in the layout, while the bottom bar is GONE and takes none.
        UserHomeAct act = open("10002", "10002");
        assertEquals(View.INVISIBLE, act.findViewById(R.id.llAttend).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.llBottom).getVisibility());
        assertEquals(View.INVISIBLE, act.findViewById(R.id.ivRight).getVisibility());
    }

    @Test
    public void aPageThatFailedToLoadIgnoresTheTapsThatNeedIt() {
        // The page is started by hand rather than through open, because open waits for a nickname
        // that never arrives when the profile call fails.
        loginAs("10003");
        Bundle bundle = new Bundle();
        bundle.putString("userId", "10002");
        ActivitySwitcher.start(app, UserHomeAct.class, bundle);
        // Everything that must see the failed load runs inside the offline block for userIndex.
        // The taps come only after the failure toast, so they hit a page whose load has already
        // failed.
        offline("userIndex", () -> {
            UserHomeAct act = launch(UserHomeAct.class, shadowOf(app).getNextStartedActivity());
            waitUntil(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            // Menu button, avatar, greet and add-friend in turn, each of which the other tests
            // show acting on the loaded profile.
            for (int id : new int[]{R.id.ivRight, R.id.ivIcon, R.id.tvDzh, R.id.tvJhy}) {
                act.findViewById(id).performClick();
            }
        });
        // launch already took the page's own intent, so a popup or intent found here could only
        // have come from one of the taps.
        assertNull(shadowOf(app).getLatestPopupWindow());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void likeAndUnlike() {
        // Viewer 10002 likes owner 10001, and the server keys likes as viewer>owner.
        UserHomeAct act = open("10002", "10001");
        act.findViewById(R.id.llAttend).performClick();
        // The label changes only after the request completes, hence the waits instead of immediate
        // asserts.
        waitUntil(() -> text(act, R.id.tvAttend).equals("已喜欢"));
        assertTrue(server.likes.contains("10002>10001"));
        // A second tap on the same control removes the like.
        act.findViewById(R.id.llAttend).performClick();
        waitUntil(() -> text(act, R.id.tvAttend).equals("喜欢"));
        assertFalse(server.likes.contains("10002>10001"));
    }

    @Test
    public void greetOpensChatWithAMember() {
        UserHomeAct act = open("10003", "10002");
        act.findViewById(R.id.tvDzh).performClick();
        // peek leaves the intent queued so the next line can take it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat title carries the owner's nickname.
        assertEquals("阿杰", chat.getStringExtra("title"));
    }

    @Test
    public void greetingANonMemberIsRefused() {
        UserHomeAct act = open("10002", "10001");
        act.findViewById(R.id.tvDzh).performClick();
        // The refusal is a dialog shown right on the tap, so it is read without waiting. Owner
        // 10001 lacks membership, as the dialog text says.
        assertEquals("对方不是会员，所有人无法与他联系！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogContent)).getText().toString());
    }

    @Test
    public void addFriendSendsARequest() {
        UserHomeAct act = open("10003", "10002");
        act.findViewById(R.id.tvJhy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etRemark)).setText("杰哥");
        ((EditText) dialog.findViewById(R.id.etContent)).setText("交个朋友");
        // The remark and message typed in the dialog reach the server as nickname and content,
        // with the owner id as friendId.
        dialog.findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> server.friendLogs.size() == 1);
        assertEquals("杰哥", server.friendLogs.get(0).get("nickname").getAsString());
        assertEquals("交个朋友", server.friendLogs.get(0).get("content").getAsString());
        assertEquals("10002", server.friendLogs.get(0).get("friendId").getAsString());
    }

    @Test
    public void remarkAndDeleteAFriend() {
        UserHomeAct act = open("10003", "10001");
        // 10003 and 10001 are already friends here, so add-friend is hidden and the menu offers
        // remark and delete.
        assertEquals(View.GONE, act.findViewById(R.id.tvJhy).getVisibility());
        menu(act, "备注");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etDialogInput)).setText("小雨妹妹");
        input.findViewById(R.id.tvDialogRight).performClick();
        // isShown stays false while the view or any parent is not visible, so this waits for the
        // remark row to appear.
        waitUntil(() -> act.findViewById(R.id.tvremarks).isShown());
        assertEquals("小雨妹妹", text(act, R.id.tvremarks));
        // Remarks are keyed viewer>owner.
        assertEquals("小雨妹妹", server.remarks.get("10003>10001"));

        menu(act, "删除");
        confirmLatestDialog();
        waitUntil(() -> act.findViewById(R.id.tvJhy).getVisibility() == View.VISIBLE);
        // The friend record checked is keyed owner>viewer, the reverse of the remark key. Deleting
        // the friend brings the add-friend button back.
        assertFalse(server.friends.contains("10001>10003"));
    }

    @Test
    public void blockAndUnblock() {
        UserHomeAct act = open("10002", "10001");
        // Blocking and unblocking each ask for confirmation. After blocking, the menu must offer
        // the unblock entry, or menu fails the test.
        menu(act, "拉黑");
        confirmLatestDialog();
        waitUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.blocks.contains("10002>10001"));
        menu(act, "移除黑名单");
        confirmLatestDialog();
        waitUntil(() -> !server.blocks.contains("10002>10001"));
    }

    @Test
    public void reportGoesThroughReasonsAndBack() {
        UserHomeAct act = open("10002", "10001");
        menu(act, "举报");
        // The reason list is a NaviActivity built from the intent the menu entry started.
        NaviActivity reasons = launch(NaviActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("选择举报类型", reasons.titleTv.getText().toString());
        RecyclerView rv = reasons.findViewById(R.id.xRecyclerView);
        // Waits for the five reasons to load, so the layout below does not run on an empty list.
        waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        // measure(0, 0) is UNSPECIFIED in both directions. The fixed 480x800 layout then creates
        // holders for the visible rows, so row 1 can be clicked.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Picking a reason opens the report form for a result; its intent names ReportFra.
        Intent intent = shadowOf(reasons).getNextStartedActivityForResult().intent;
        assertEquals(ReportFra.class.getName(), intent.getStringExtra(NaviActivity.FRAGMENT));
        NaviActivity report = launch(NaviActivity.class, intent);
        ((EditText) report.findViewById(R.id.etContent)).setText("发广告");
        report.findViewById(R.id.tvConfirm).performClick();
        waitUntil(report::isFinishing);
        // The form finishes with result code 1, and the server stores the picked reason, the
        // second in the list, as the report title.
        assertEquals(1, shadowOf(report).getResultCode());
        assertEquals("骚扰广告", server.reports.get(0).get("title").getAsString());

        // Handing result 1 back to the reason list must finish it as well, so both screens close
        // together.
        shadowOf(reasons).receiveResult(intent, 1, null);
        assertTrue(reasons.isFinishing());
    }

    @Test
    public void nonMemberMeetsTheMembershipDialog() {
        // Viewer 10001 lacks membership. Liking shows a dialog, and confirming it opens the
        // membership centre instead of sending a like.
        UserHomeAct act = open("10001", "10002");
        act.findViewById(R.id.llAttend).performClick();
        confirmLatestDialog();
        Intent vip = shadowOf(app).getNextStartedActivity();
        assertEquals(VipCenterFra.class.getName(), vip.getStringExtra(NaviActivity.FRAGMENT));
        // calls counts the requests the server received by name; zero means no like request went
        // out.
        assertEquals(0, server.calls("collectUser"));
    }

    @Test
    public void avatarOpensTheImageViewer() {
        UserHomeAct act = open("10001", "10002");
        act.findViewById(R.id.ivIcon).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertNotNull(viewer.getWindow().getDecorView());
    }

    @Test
    public void optionPickersReturnTheLabel() {
        // Type 1 makes the picker list education levels, as the title shows; the third row is then
        // clicked.
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        NaviActivity act = startFragment(SelectTypeFra.class, bundle);
        assertEquals("选择学历", act.titleTv.getText().toString());
        RecyclerView rv = act.findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The picker returns result code 2 with the chosen label in the type extra and finishes
        // itself.
        assertEquals(2, shadowOf(act).getResultCode());
        assertEquals("本科", shadowOf(act).getResultIntent().getStringExtra("type"));
        assertTrue(act.isFinishing());
    }
}

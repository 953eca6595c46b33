/*
 * Tests the friends features: MainActivity's friends tab with its letter index, unread request
 * count, tap, avatar and long-press menus, plus the add-friend search, the search among friends,
 * and the new-friend requests screen. `openFriendsTab` seeds three friendships and one request for
 * 10002, logs in, switches to the 好友 tab, lays out the list and stores the tab's root view in
 * `tab` for later lookups. Requests are made through `request`, which posts to Url.addFriend, and
 * outcomes are read from server.friends, server.friendLogs and server.remarks. The keys of those
 * collections join two ids with '>'. Rows must be laid out with `layout` before `row` can reach
 * them.
 */
package com.dorrivik.nnxy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.nnxy.AppTestBase;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.ui.activity.MainActivity;
import com.dorrivik.nnxy.ui.activity.NaviActivity;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.user.AddFriendFra;
import com.dorrivik.nnxy.ui.fragment.user.NewFriendsFra;
import com.dorrivik.nnxy.ui.fragment.user.SearchFriendFra;
import com.dorrivik.nnxy.http.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.ConversationActivity;

public class FriendsTest extends AppTestBase {
    /**
     * Root view of the friends tab, set by openFriendsTab. It stays null in tests that never call
     * that method.
     */
    private View tab;

    /** 10002 has three friends and one pending request. */
    private RecyclerView openFriendsTab() {
        server.makeFriends("10002", "10003");
        server.makeFriends("10002", "10004");
        server.makeFriends("10002", "10005");
        request("10006", "10002");
        loginAs("10002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        byText(main.findViewById(R.id.rgTabs), "好友").performClick();
        // After the tab tap, the friends fragment is taken to be index 1 in the fragment manager,
        // and its view is kept in `tab`.
        tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rv = tab.findViewById(R.id.rv);
        // Exactly three rows are expected: the pending request from 10006 is not listed as a
        // friend.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        // A tall layout gives all three rows view holders.
        layout(rv, 4000);
        return rv;
    }

    /** Another user sends a friend request, as that user's app does. */
    private static void request(String from, String to) {
        // The JSON is built by joining strings, so the ids must contain no quotes. `content` is
        // the greeting the request carries.
        post(Url.addFriend, "{\"uid\":\"" + from + "\",\"friendId\":\"" + to + "\",\"content\":\"你好\"}");
    }

    private static void layout(RecyclerView rv, int height) {
        // Exact specs of 480 wide and the given height are used. A short height leaves rows off
        // screen, and tappingALetterScrollsThere depends on that.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, height);
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition is null for a row that is not laid out, so this throws
        // a NullPointerException in that case.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView rv, int position) {
        return ((TextView) row(rv, position).findViewById(R.id.tvnickname)).getText().toString();
    }

    @Test
    public void friendsAreListedByLetterWithPendingCount() {
        RecyclerView rv = openFriendsTab();
        assertEquals("大伟", name(rv, 0));
        assertEquals("Lily", name(rv, 1));
        assertEquals("晓晓", name(rv, 2));
        waitUntil(() -> tab.findViewById(R.id.tUnReadNum).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) tab.findViewById(R.id.tUnReadNum)).getText().toString());
    }

    @Test
    public void tappingALetterScrollsThere() {
        RecyclerView rv = openFriendsTab();
        // A 60-pixel list stops before the third row, so the later scroll can be seen.
        layout(rv, 60);
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        assertTrue(lm.findLastVisibleItemPosition() < 2);
        View indexBar = tab.findViewById(R.id.indexBar);
        // The index bar is laid out 300 high, so a touch at y=250 lands in its lower part, which
        // the hint must report as the letter X.
        indexBar.layout(0, 0, 40, 300);
        long t = SystemClock.uptimeMillis();
        indexBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 250, 0));
        assertEquals("X", ((TextView) tab.findViewById(R.id.tvSideBarHint)).getText().toString());
        // Laying out again lets the scroll requested by the index bar take effect before the last
        // visible position is read.
        layout(rv, 60);
        assertEquals(2, lm.findLastVisibleItemPosition());
    }

    @Test
    public void tappingAFriendOpensTheChatOrSaysThePeerIsNoMember() {
        RecyclerView rv = openFriendsTab();
        row(rv, 0).performClick();
        // peekNextStartedActivity leaves the Intent in place for the getNextStartedActivity call
        // that follows.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("大伟", chat.getStringExtra("title"));

        row(rv, 2).performClick();
        assertEquals("对方不是会员，所有人无法与他联系！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogContent)).getText().toString());
    }

    @Test
    public void avatarOpensTheUsersPage() {
        RecyclerView rv = openFriendsTab();
        // Row 1 is 10003, and its avatar opens UserHomeAct with that userId.
        row(rv, 1).findViewById(R.id.ivicon).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UserHomeAct.class.getName(), intent.getComponent().getClassName());
        assertEquals("10003", intent.getStringExtra("userId"));
    }

    @Test
    public void longPressRemarksAndDeletes() {
        RecyclerView rv = openFriendsTab();
        // userIndex calls are counted before the long press, so an unchanged count afterwards
        // shows that no chat was opened.
        int chats = server.calls("userIndex");
        longPress(row(rv, 1)); // lifting the finger does not also open the chat
        waitFor(300);
        assertEquals(chats, server.calls("userIndex"));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the long-press menu sets a remark through an input dialog, and item 1 deletes
        // the friend after a confirmation.
        shadowOf(menu).clickOnItem(0);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etDialogInput)).setText("莉莉");
        input.findViewById(R.id.tvDialogRight).performClick();
        waitUntil(() -> {
            // Laying out again inside the condition rebinds row 1 so that the updated name can be
            // read.
            layout(rv, 4000);
            return name(rv, 1).equals("莉莉");
        });
        // Remarks are keyed by the owner's id, then '>', then the friend's id.
        assertEquals("莉莉", server.remarks.get("10002>10003"));

        row(rv, 1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight).performClick();
        // After the delete the list has two rows, and the 10002>10003 link is gone from
        // server.friends.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertFalse(server.friends.contains("10002>10003"));
    }

    @Test
    public void addFriendFindsPeopleAndSendsARequest() {
        loginAs("10002");
        // Searching 安娜 finds one user, 10006. tvAdd opens a dialog showing that id, and confirming
        // with a message records one friendLog aimed at 10006.
        NaviActivity act = startFragment(AddFriendFra.class, new Bundle());
        ((EditText) act.findViewById(R.id.etContent)).setText("安娜");
        act.findViewById(R.id.tvSearch).performClick();
        RecyclerView rv = act.findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        layout(rv, 2000);
        row(rv, 0).findViewById(R.id.tvAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("ID：10006", ((TextView) dialog.findViewById(R.id.tvId)).getText().toString());
        ((EditText) dialog.findViewById(R.id.etContent)).setText("认识一下");
        dialog.findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> server.friendLogs.size() == 1);
        assertEquals("10006", server.friendLogs.get(0).get("friendId").getAsString());
    }

    @Test
    public void aNewSearchStartsAtItsFirstPageAndNoMatchSaysSo() {
        // Every user gets a nickname starting with 友, so the search matches them all. The first
        // page holds 5 rows and a pull up brings the total to 7, then a search with no match shows
        // the no-data view.
        for (String uid : server.users.keySet()) {
            server.users.get(uid).addProperty("nickname", "友" + uid);
        }
        loginAs("10002");
        NaviActivity act = startFragment(AddFriendFra.class, new Bundle());
        ((EditText) act.findViewById(R.id.etContent)).setText("友");
        act.findViewById(R.id.tvSearch).performClick();
        RecyclerView rv = act.findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        View refresh = act.findViewById(R.id.refreshLayout);
        // The refresh layout needs a size before touch events can reach it.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        // Down at y=600 and up at y=100 drag the finger 500 pixels upward, which asks for the next
        // page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        waitUntil(() -> rv.getAdapter().getItemCount() == 7);
        ((EditText) act.findViewById(R.id.etContent)).setText("没有这个人");
        act.findViewById(R.id.tvSearch).performClick();
        waitUntil(() -> act.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals("未搜到相关信息", ((TextView) act.findViewById(R.id.tvNoData)).getText().toString());
    }

    @Test
    public void searchFindsAmongFriends() {
        // Only 10005 is made a friend, and the search 大 returns that friend under the name 大伟.
        server.makeFriends("10002", "10005");
        loginAs("10002");
        NaviActivity act = startFragment(SearchFriendFra.class, new Bundle());
        ((EditText) act.findViewById(R.id.etContent)).setText("大");
        act.findViewById(R.id.tvSearch).performClick();
        RecyclerView rv = act.findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        layout(rv, 2000);
        assertEquals("大伟", name(rv, 0));
    }

    @Test
    public void newFriendsDeleteAcceptRejectAndClear() {
        // Three requests arrive for 10002. Deleting row 2 removes one friendLog, which leaves two
        // logs and two rows.
        request("10006", "10002");
        request("10005", "10002");
        request("10004", "10002");
        loginAs("10002");
        RecyclerView first = startFragment(NewFriendsFra.class, new Bundle()).findViewById(R.id.xRecyclerView);
        waitUntil(() -> first.getAdapter().getItemCount() == 3);
        layout(first, 2000);
        row(first, 2).findViewById(R.id.tvDelete).performClick();
        waitUntil(() -> server.friendLogs.size() == 2 && first.getAdapter().getItemCount() == 2);

        // a request that comes after the delete is told apart from the earlier ones
        request("10008", "10002");
        NaviActivity act = startFragment(NewFriendsFra.class, new Bundle());
        RecyclerView rv = act.findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        layout(rv, 2000);
        // Accepting row 1 with tvTy makes the friendship two-way on the server and shows 已同意. The
        // later request from 10008 stays unaccepted.
        row(rv, 1).findViewById(R.id.tvTy).performClick();
        waitUntil(() -> {
            layout(rv, 2000);
            return row(rv, 1).findViewById(R.id.tvState).getVisibility() == View.VISIBLE;
        });
        assertTrue(server.friends.contains("10002>10004") && server.friends.contains("10004>10002"));
        assertFalse(server.friends.contains("10002>10008"));
        assertEquals("已同意", ((TextView) row(rv, 1).findViewById(R.id.tvState)).getText().toString());

        // Rejecting row 2 with tvJj sets that log's state to "2". The title bar's right action
        // then clears every log and empties the list.
        row(rv, 2).findViewById(R.id.tvJj).performClick();
        waitUntil(() -> {
            layout(rv, 2000);
            return row(rv, 2).findViewById(R.id.tvState).getVisibility() == View.VISIBLE;
        });
        assertEquals("2", server.friendLogs.get(2).get("state").getAsString());
        act.right.performClick();
        waitUntil(() -> server.friendLogs.isEmpty());
        waitUntil(() -> rv.getAdapter().getItemCount() == 0);

        // the list's reply comes after the screen was left
        leave(startFragment(NewFriendsFra.class, new Bundle()));
        // The fixed wait lets the late reply arrive after the screen is gone. The test fails if
        // handling that reply throws.
        waitFor(300);

        // a load-more that fails is asked for again by the next one
        for (String from : new String[]{"10001", "10003", "10005", "10006", "10007", "10008"}) {
            request(from, "10002");
        }
        NaviActivity paged = startFragment(NewFriendsFra.class, new Bundle());
        RecyclerView more = paged.findViewById(R.id.xRecyclerView);
        waitUntil(() -> more.getAdapter().getItemCount() == 5);
        layout(more, 2000);
        View refresh = paged.findViewById(R.id.refreshLayout);
        offline("friendsLogList", () -> {
            // As with the hand-made gesture above, 400 to 100 is an upward drag. This one is made
            // while friendsLogList is offline, so it fails.
            pull(refresh, 400, 100);
            waitFor(300);
        });
        pull(refresh, 400, 100);
        waitUntil(() -> more.getAdapter().getItemCount() == 6);
    }
}

/*
 * Exercises the conversation list on MainActivity's 消息 tab and the matchmaker message screen
 * HnMessageFra. `openMessagesTab` sends two text messages through RongIMClient, so the
 * conversations come from the chat client while names and remarks come from the test server. It
 * also keeps the tab's root view in `tab`. The matchmaker test seeds four messages with
 * server.message and checks which screen each row opens. It identifies that screen by the activity
 * class, or for NaviActivity by its FRAGMENT extra.
 */
package com.dorrivik.nnxy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.AppTestBase;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.ui.activity.MainActivity;
import com.dorrivik.nnxy.ui.activity.NaviActivity;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.WebFra;
import com.dorrivik.nnxy.ui.fragment.message.HnMessageFra;
import com.dorrivik.nnxy.ui.fragment.user.NewFriendsFra;
import com.dorrivik.nnxy.ui.fragment.user.SmrzFra;
import com.dorrivik.nnxy.ui.fragment.user.UserYhDetailFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class MessagesTest extends AppTestBase {
    private View tab;

    /** 10001 has chatted with 10003 (a friend, remarked) and then 10002. */
    private RecyclerView openMessagesTab() {
        // The remark 莉莉 stands in for 10003's nickname in the list, which is how the tests tell
        // the friend's row apart.
        server.remarks.put("10001>10003", "莉莉");
        loginAs("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RongIMClient.getInstance().sendTextMessage(Conversation.ConversationType.PRIVATE, "10003", "明天见");
        RongIMClient.getInstance().sendTextMessage(Conversation.ConversationType.PRIVATE, "10002", "你好");
        byText(main.findViewById(R.id.rgTabs), "消息").performClick();
        // As on the friends tab, index 1 in the fragment list is taken to be the messages fragment
        // after the tab tap.
        tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rv = tab.findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // Each call re-measures the list at 480x2000 so that the holder for the position exists
        // and shows the current binding.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void conversationsAreListedWithNamesFromTheServer() {
        RecyclerView rv = openMessagesTab();
        View first = row(rv, 0);
        // Either conversation may come first, so the order is not fixed here and the loop checks
        // each row by its name.
        assertTrue(text(first, R.id.tvUserName).equals("莉莉") || text(first, R.id.tvUserName).equals("阿杰"));
        for (int i = 0; i < 2; i++) {
            View row = row(rv, i);
            boolean friend = text(row, R.id.tvUserName).equals("莉莉");
            assertEquals(friend ? "明天见" : "你好", text(row, R.id.tvContent));
            // tvLs is hidden for the friend 10003 and shown for 10002, who is not a friend.
            assertEquals(friend ? View.GONE : View.VISIBLE, row.findViewById(R.id.tvLs).getVisibility());
            assertTrue(text(row, R.id.tvTime).matches("\\d\\d:\\d\\d"));
        }
        row(rv, 0).findViewById(R.id.ivUserIcon).performClick();
        assertEquals(UserHomeAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pinMovesARowFirstAndDeleteRemovesItAndTheLastLeavesTheEmptyView() {
        RecyclerView rv = openMessagesTab();
        String second = text(row(rv, 1), R.id.tvUserName);
        // userIndex calls are counted before the long press, so an unchanged count afterwards
        // proves that no chat was opened.
        int chats = server.calls("userIndex");
        longPress(row(rv, 1)); // lifting the finger opens no chat
        waitFor(300);
        assertEquals(chats, server.calls("userIndex"));
        // Item 0 of the long-press menu moves the second row to the top. The same item on the
        // pinned row puts it back in second place.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> text(row(rv, 0), R.id.tvUserName).equals(second));
        row(rv, 0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> text(row(rv, 1), R.id.tvUserName).equals(second));
        // btnDelete removes the row at once, from both the adapter and the client's conversation
        // list, so no wait is needed.
        row(rv, 0).findViewById(R.id.btnDelete).performClick();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(1, RongIMClient.getInstance().getConversationList().size());
        row(rv, 0).performLongClick();
        // Item 1 of the menu deletes the last row, after which the no-data view shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llNoData).getVisibility());
    }

    @Test
    public void matchmakerMessagesOpenWhatTheirTypeSaysAndClear() {
        server.message("10001", "1", "10002", "有人喜欢了您", "阿杰喜欢了您");
        server.message("10001", "2", "10002", "新的好友请求", "");
        server.message("10001", "3", "1", "约会结果", "");
        server.message("10001", "4", "", "实名认证", "");
        loginAs("10001");
        // AppConsts.auth is cleared before the screen opens, and the expected target of row 0 is
        // SmrzFra.
        AppConsts.auth = "";
        NaviActivity act = startFragment(HnMessageFra.class, new Bundle());
        RecyclerView rv = act.findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        // Five rows are expected, and `opened` lists the target of each position in order.
        Object[] opened = {SmrzFra.class, UserYhDetailFra.class, NewFriendsFra.class, UserHomeAct.class, WebFra.class};
        for (int i = 0; i < 5; i++) {
            row(rv, i).performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            // Screens hosted by NaviActivity are identified by the fragment name in its extra.
            String name = intent.getComponent().getClassName().equals(NaviActivity.class.getName())
                    ? intent.getStringExtra(NaviActivity.FRAGMENT) : intent.getComponent().getClassName();
            assertEquals(((Class<?>) opened[i]).getName(), name);
        }
        // tvAction deletes one message after the dialog is confirmed. The right action then clears
        // the rest, and no message for 10001 may remain on the server.
        row(rv, 0).findViewById(R.id.tvAction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        act.right.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 0 && act.findViewById(R.id.llNoData).isShown());
        assertTrue(server.messages.stream().noneMatch(m -> m.get("uid").getAsString().equals("10001")));

        // the list's reply comes after the screen was left
        int lists = server.calls("msgList");
        leave(startFragment(HnMessageFra.class, new Bundle()));
        waitUntil(() -> server.calls("msgList") == lists + 1);
        waitFor(300);
    }
}

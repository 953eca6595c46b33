/*
 * Robolectric tests of chat built on AppTestBase. openChat logs in user 10001, starts
 * MainActivity, asks RongUtil.startConversation for a peer and launches the ConversationActivity
 * it starts; the tests then read the screen's texts and the RongExtension panel. They check that a
 * stored uid connects the chat client, and that the title and the four panel buttons appear in
 * order. They also check that call buttons answer per peer, that a sent text enters the
 * conversation list and removal drops it, and that the push receiver logs each broadcast action.
 */
package com.dorrivik.nnxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorrivik.nnxy.rong.RongUtil;
import com.dorrivik.nnxy.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongExtension;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ChatTest extends AppTestBase {

    /** Opens a chat as the screens do, from the main screen of a logged-in user. */
    private View openChat(String peer, String title) {
        loginAs("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RongUtil.startConversation(main, peer, title);
        // The start need not happen during the call, so the looper runs until an activity shows up
        // as started.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), intent.getComponent().getClassName());
        return launch(ConversationActivity.class, intent).getWindow().getDecorView();
    }

    /**
     * Depth-first search for the first RongExtension in the view tree; returns null when there is
     * none.
     */
    private static RongExtension panel(View view) {
        if (view instanceof RongExtension) {
            return (RongExtension) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RongExtension found = panel(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aStartWithAStoredUidConnects() {
        loginAs("10002");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Only the stored uid and the launcher's setup are involved, so the connect happens while
        // MainActivity starts.
        assertEquals("10002", RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void chatShowsTitleAndPanelInOrder() {
        View chat = openChat("10002", "阿杰");
        assertTrue(texts(chat).contains("阿杰"));
        LinearLayout panel = panel(chat);
        List<String> buttons = new ArrayList<>();
        for (int i = 0; i < panel.getChildCount(); i++) {
            buttons.add(((Button) panel.getChildAt(i)).getText().toString());
        }
        // Both the labels and their order are fixed; each child is cast to Button, so any other
        // child type fails the test.
        assertEquals(List.of("图片", "位置", "语音通话", "视频通话"), buttons);
    }

    @Test
    public void callsFollowThePeersSettings() {
        View chat = openChat("10003", "Lily");
        // Peer 10003 refuses voice but accepts video, and 10002 the reverse; an accepted call's
        // toast repeats the button label.
        byText(chat, "语音通话").performClick();
        assertEquals("对方设置不接受语音通话", ShadowToast.getTextOfLatestToast());
        byText(chat, "视频通话").performClick();
        assertEquals("视频通话", ShadowToast.getTextOfLatestToast());

        chat = openChat("10002", "阿杰");
        byText(chat, "语音通话").performClick();
        assertEquals("语音通话", ShadowToast.getTextOfLatestToast());
        byText(chat, "视频通话").performClick();
        assertEquals("对方设置不接受视频通话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sentTextIsListedAndRemovingDropsIt() {
        View chat = openChat("10002", "阿杰");
        // The input box is taken as the first child of the row holding the send button.
        EditText input = (EditText) ((LinearLayout) byText(chat, "发送").getParent()).getChildAt(0);
        input.setText("你好");
        byText(chat, "发送").performClick();
        List<Conversation> list = RongIMClient.getInstance().getConversationList();
        assertEquals(1, list.size());
        assertEquals("10002", list.get(0).getTargetId());
        assertEquals("你好", list.get(0).getLatestText());
        assertTrue(list.get(0).getSentTime() > 0);

        RongUtil.removeConversation(Conversation.ConversationType.PRIVATE, "10002");
        assertTrue(RongIMClient.getInstance().getConversationList().isEmpty());
    }

    @Test
    public void pushReceiverLogsEachAction() {
        String[] actions = {"REGISTRATION", "MESSAGE_RECEIVED", "NOTIFICATION_RECEIVED", "NOTIFICATION_OPENED",
                "ACTION_RICHPUSH_CALLBACK", "CONNECTION"};
        for (String action : actions) {
            // Category and package aim each broadcast at this app's receiver.
            app.sendBroadcast(new Intent("cn.jpush.android.intent." + action).addCategory(app.getPackageName())
                    .setPackage(app.getPackageName()).putExtra("cn.jpush.android.MESSAGE", "m"));
        }
        // An always-true condition makes waitUntil idle the main looper once, delivering the
        // broadcasts sent above.
        waitUntil(() -> true);
        String logs = ShadowLog.getLogsForTag("JIGUANG-Example").toString();
        for (String expected : new String[]{"接收Registration Id", "接收到推送下来的自定义消息", "接收到推送下来的通知的ID",
                "用户点击打开了通知", "RICH PUSH CALLBACK", "connected state change to false"}) {
            assertTrue(expected, logs.contains(expected));
        }
    }
}

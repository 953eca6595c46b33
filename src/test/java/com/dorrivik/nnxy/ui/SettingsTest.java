/*
 * Tests the settings screen and the screens it opens, all hosted in NaviActivity against the test
 * server. settings logs in as 10001, opens SettingFra and waits for the one version check it makes
 * on opening; open taps an entry and launches the activity that tap started. passCheck runs the
 * SMS identity check that both the password change and account cancellation go through. The tests
 * check what the server, the shared preferences, the cache directory and the IM client hold
 * afterwards, and which screen comes next.
 */
package com.dorrivik.nnxy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.nnxy.AppTestBase;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.ui.activity.MainActivity;
import com.dorrivik.nnxy.ui.activity.NaviActivity;
import com.dorrivik.nnxy.ui.fragment.WebFra;
import com.dorrivik.nnxy.ui.fragment.login.LoginFra;
import com.dorrivik.nnxy.ui.fragment.system.SettingFra;
import com.dorrivik.nnxy.ui.fragment.system.SetNewPswFra;
import com.dorrivik.nnxy.ui.fragment.system.UrlListFra;
import com.dorrivik.nnxy.utils.Md5;
import com.dorrivik.nnxy.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import io.rong.imlib.RongIMClient;

public class SettingsTest extends AppTestBase {

    private NaviActivity settings() {
        loginAs("10001");
        // The count is taken before opening, so a screen opened a second time in one test still
        // waits for its own version check.
        int checks = server.calls("versionUpdate");
        NaviActivity act = startFragment(SettingFra.class, new Bundle());
        waitUntil(() -> server.calls("versionUpdate") == checks + 1);
        waitUntil(() -> true);
        return act;
    }

    private NaviActivity open(NaviActivity from, int id) {
        from.findViewById(id).performClick();
        // The activity is taken from the starting activity's own shadow, so the intent comes from
        // that tap.
        return launch(NaviActivity.class, shadowOf(from).getNextStartedActivity());
    }

    private static String text(android.app.Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Identity check: the code is sent and typed in. */
    private void passCheck(NaviActivity check) {
        // The account field shows the bound phone with its middle digits masked; the code is
        // looked up on the server under the full number.
        assertEquals("138****0001", text(check, R.id.etAccount));
        check.findViewById(R.id.tvGetCode).performClick();
        // A disabled get-code button is expected once the code has been sent, so both conditions
        // together mark the send as done.
        waitUntil(() -> server.smsCodes.containsKey("13800000001") && !check.findViewById(R.id.tvGetCode).isEnabled());
        ((EditText) check.findViewById(R.id.etCode)).setText(server.smsCodes.get("13800000001"));
        check.findViewById(R.id.tvConfirm).performClick();
    }

    @Test
    public void switchesChangeWhatTheServerHolds() {
        NaviActivity xx = open(settings(), R.id.tvXxsz);
        ImageView voice = xx.findViewById(R.id.ivvoiceState);
        // The icon's resource id reflects the loaded state, so the first wait covers the state
        // load before any tap.
        waitUntil(() -> shadowOf(voice.getDrawable()).getCreatedFromResId() == R.drawable.xiaoxishezhi_kai);
        voice.performClick();
        waitUntil(() -> shadowOf(voice.getDrawable()).getCreatedFromResId() == R.drawable.xiaoxishezhi_guan);
        assertEquals("0", server.users.get("10001").get("voiceState").getAsString());
        xx.findViewById(R.id.ivmsgState).performClick();
        waitUntil(() -> server.users.get("10001").get("msgState").getAsString().equals("0"));

        // a change that fails leaves the switch as it was, so the next tap turns it on
        offline("editUserMsgState", () -> {
            voice.performClick();
            waitFor(300);
        });
        // The failed change left the voice switch off, so this tap must turn it on and store "1".
        voice.performClick();
        waitUntil(() -> server.users.get("10001").get("voiceState").getAsString().equals("1"));

        // before the states have loaded, a tap sends nothing
        int changes = server.calls("editUserMsgState");
        // With userInfo offline the states never load, so the tap on the message switch must not
        // reach editUserMsgState.
        offline("userInfo", () -> {
            NaviActivity late = open(settings(), R.id.tvXxsz);
            waitFor(300);
            late.findViewById(R.id.ivmsgState).performClick();
        });
        // This wait runs after the offline block so that any request the tap queued would be
        // counted before the check.
        waitFor(300);
        assertEquals(changes, server.calls("editUserMsgState"));
    }

    @Test
    public void changingThePassword() {
        NaviActivity check = open(settings(), R.id.tvCzdlmm);
        check.findViewById(R.id.tvConfirm).performClick();
        // Confirm before a code is typed stops at a toast and starts nothing.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        passCheck(check);
        Intent intent = shadowOf(check).getNextStartedActivity();
        assertEquals(SetNewPswFra.class.getName(), intent.getStringExtra(NaviActivity.FRAGMENT));
        NaviActivity psw = launch(NaviActivity.class, intent);
        ((EditText) psw.findViewById(R.id.etPsw)).setText("abc123");
        ((EditText) psw.findViewById(R.id.etPswAgain)).setText("abc124");
        psw.findViewById(R.id.tvConfirm).performClick();
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) psw.findViewById(R.id.etPswAgain)).setText("abc123");
        psw.findViewById(R.id.tvConfirm).performClick();
        waitUntil(psw::isFinishing);
        // The server is expected to store the MD5 of the new password, not the text typed.
        assertEquals(Md5.encode("abc123"), server.users.get("10001").get("password").getAsString());
    }

    @Test
    public void aWrongCodeIsRefused() {
        loginAs("10001");
        Bundle bundle = new Bundle();
        // A code passed in the arguments in place of one from the check; the server refuses it, so
        // the screen shows an error and stays open.
        bundle.putString("code", "000000");
        NaviActivity psw = startFragment(SetNewPswFra.class, bundle);
        ((EditText) psw.findViewById(R.id.etPsw)).setText("abc123");
        ((EditText) psw.findViewById(R.id.etPswAgain)).setText("abc123");
        psw.findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(psw.isFinishing());
    }

    @Test
    public void cancellingTheAccount() {
        NaviActivity act = settings();
        act.findViewById(R.id.tvZxzh).performClick();
        // The right button of the confirm dialog goes on to the identity check.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight).performClick();
        NaviActivity check = launch(NaviActivity.class, shadowOf(act).getNextStartedActivity());
        // The check screen reused for cancellation labels its confirm button with the cancel
        // action.
        assertEquals("注销", text(check, R.id.tvConfirm));
        passCheck(check);
        waitUntil(check::isFinishing);
        assertEquals(LoginFra.class.getName(), shadowOf(check).getNextStartedActivity().getStringExtra(NaviActivity.FRAGMENT));
        assertEquals("", SharePrefUtil.getString(app, "uid", ""));
        // After cancellation the server has dropped the user, the local uid is empty and the login
        // screen is next.
        assertFalse(server.users.containsKey("10001"));
    }

    @Test
    public void loggingOutClosesTheMainScreen() {
        loginAs("10001");
        // The main screen is built first, so the logout can be seen to close it as well as the
        // settings screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NaviActivity act = settings();
        act.findViewById(R.id.tvTcdl).performClick();
        assertTrue(act.isFinishing());
        assertEquals(LoginFra.class.getName(), shadowOf(act).getNextStartedActivity().getStringExtra(NaviActivity.FRAGMENT));
        assertEquals("", SharePrefUtil.getString(app, "uid", ""));
        // Logout also leaves the IM client with no current user.
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        waitUntil(main::isFinishing);
    }

    @Test
    public void aboutUsAndFeedback() {
        NaviActivity act = settings();
        NaviActivity about = open(act, R.id.tvGywm);
        waitUntil(() -> text(about, R.id.tvEmail).equals("客服邮箱：service@example.com"));
        NaviActivity feedback = open(act, R.id.tvYjfk);
        assertEquals("请输入您的意见或建议", ((EditText) feedback.findViewById(R.id.etContent)).getHint().toString());
        feedback.findViewById(R.id.tvConfirm).performClick();
        // Submitting empty feedback stops at a toast; only typed content reaches the server's
        // feedback list.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.etContent)).setText("希望增加更多城市");
        feedback.findViewById(R.id.tvConfirm).performClick();
        waitUntil(feedback::isFinishing);
        assertEquals("希望增加更多城市", server.feedbacks.get(0).get("content").getAsString());
    }

    @Test
    public void theGuideListsPagesThatOpen() {
        loginAs("10001");
        NaviActivity act = startFragment(UrlListFra.class, new Bundle());
        RecyclerView rv = act.findViewById(R.id.xRecyclerView);
        // The guide list is expected to hold two entries; the first opens a web page with id 4 in
        // its query.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        assertEquals("如何发布约会？", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebFra.class.getName(), web.getStringExtra(NaviActivity.FRAGMENT));
        assertTrue(web.getBundleExtra(NaviActivity.ARGS).getString("url").endsWith("/display/agreement?id=4"));
    }

    @Test
    public void cacheAndAgreementPages() throws Exception {
        NaviActivity act = settings();
        File cached = new File(app.getCacheDir(), "old.tmp");
        // A file placed in the cache directory must be gone after the clear-cache tap.
        assertTrue(cached.createNewFile());
        act.findViewById(R.id.tvQchc).performClick();
        assertFalse(cached.exists());
        act.findViewById(R.id.tvYszc).performClick();
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals("隐私政策", web.getBundleExtra(NaviActivity.ARGS).getString("title"));
        assertTrue(web.getBundleExtra(NaviActivity.ARGS).getString("url").endsWith("/display/agreement?id=2"));
    }

    @Test
    public void versionUpdateDownloadsANewerVersionOrSaysItIsCurrent() {
        NaviActivity act = settings();
        act.findViewById(R.id.tvBbgx).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(app.getCacheDir(), "update.apk");
        // A positive answer to the update dialog writes update.apk into the cache directory; a
        // non-zero length marks the download as written.
        waitUntil(() -> apk.length() > 0);

        // Setting the server's version number to 1 makes the next check report that no newer
        // version exists.
        server.version.addProperty("number", "1");
        NaviActivity current = settings();
        current.findViewById(R.id.tvBbgx).performClick();
        assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());
    }
}

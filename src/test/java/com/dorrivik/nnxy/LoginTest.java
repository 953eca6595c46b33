/*
 * Robolectric tests of the login flow. With no uid stored, MainActivity finishes and starts
 * NaviActivity hosting LoginFra; openLogin checks that and launches it, and type fills in phone
 * and password and taps login. The tests cover the login title and a good login that stores uid
 * and vip, connects chat and opens a MainActivity with five tabs. They also cover an empty
 * password that is refused before any request, and a wrong password that leaves the user on the
 * login screen with no uid.
 */
package com.dorrivik.nnxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dorrivik.nnxy.biz.EventCenter;
import com.dorrivik.nnxy.ui.activity.MainActivity;
import com.dorrivik.nnxy.ui.activity.NaviActivity;
import com.dorrivik.nnxy.ui.fragment.login.LoginFra;
import com.dorrivik.nnxy.utils.SharePrefUtil;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    /** The launcher with no uid stored opens the login screen and finishes. */
    private NaviActivity openLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginFra.class.getName(), intent.getStringExtra(NaviActivity.FRAGMENT));
        return launch(NaviActivity.class, intent);
    }

    private void type(NaviActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPsw)).setText(password);
        login.findViewById(R.id.tvLogin).performClick();
    }

    @Test
    public void startWithoutUidShowsLogin() {
        NaviActivity login = openLogin();
        assertEquals("登录", login.titleTv.getText().toString());
        assertTrue(texts(login.getWindow().getDecorView()).contains("登录"));
    }

    @Test
    public void loginOpensMainScreenAndStoresUid() {
        NaviActivity login = openLogin();
        type(login, "13800000002", "123456");
        // The main screen starts only after the server replies, so the looper runs until something
        // is started.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10002", SharePrefUtil.getString(app, "uid", ""));
        assertEquals("1", AppConsts.vip);
        assertEquals("10002", RongIMClient.getInstance().getCurrentUserId());
        assertTrue(login.isFinishing());

        MainActivity main = launch(MainActivity.class, intent);
        assertFalse(main.isFinishing());
        // rgTabs must hold exactly five children.
        assertEquals(5, ((android.view.ViewGroup) main.findViewById(R.id.rgTabs)).getChildCount());
        // An EVT_LOGOUT event must make MainActivity finish; waitUntil lets the event reach it.
        GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_LOGOUT);
        waitUntil(main::isFinishing);
    }

    @Test
    public void emptyFieldSendsNothing() throws Exception {
        NaviActivity login = openLogin();
        type(login, "13800000001", "");
        // The pause gives any request time to reach the server before the call count is read; the
        // always-true wait then idles the looper once so the toast is posted.
        Thread.sleep(200);
        waitUntil(() -> true);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("userLogin"));
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        NaviActivity login = openLogin();
        type(login, "13800000001", "wrong");
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // The empty default shows that no uid was stored.
        assertEquals("", SharePrefUtil.getString(app, "uid", ""));
    }
}

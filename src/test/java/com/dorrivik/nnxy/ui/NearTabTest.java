package com.dorrivik.nnxy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.nnxy.AppTestBase;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.ui.activity.MainActivity;
import com.dorrivik.nnxy.ui.activity.NaviActivity;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.main.UserSearchFra;
import com.dorrivik.nnxy.ui.fragment.user.VipCenterFra;
import com.dorrivik.nnxy.utils.SharePrefUtil;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NearTabTest extends AppTestBase {

    private View tab;
    private Fragment fragment;

    private RecyclerView openNearTab(String uid) {
        loginAs(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = main.getSupportFragmentManager().getFragments().get(0);
        tab = fragment.getView();
        RecyclerView rv = tab.findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    private static String nickname(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvnickname)).getText().toString();
    }

    /** A finger dragged over the pull layout, from one height to another. */
    private void drag(float fromY, float toY) {
        View refresh = tab.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void listShowsNearestFirst() {
        RecyclerView rv = openNearTab("10001");
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("晓晓", nickname(rv, 0));
        assertEquals("阿杰", nickname(rv, 1));
    }

    @Test
    public void planetShowsAndReloads() {
        openNearTab("10001");
        tab.findViewById(R.id.tvXqxs).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llXq).getVisibility());
        ViewGroup cloud = tab.findViewById(R.id.cloudView);
        waitUntil(() -> cloud.getChildCount() == 7);
        int before = server.calls("findUserList");
        tab.findViewById(R.id.ivRefresh).performClick();
        waitUntil(() -> server.calls("findUserList") == before + 1);
        cloud.getChildAt(0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UserHomeAct.class.getName(), intent.getComponent().getClassName());
        assertEquals("10004", intent.getStringExtra("userId"));
    }

    @Test
    public void aRowOpensThatUsersPage() {
        RecyclerView rv = openNearTab("10001");
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UserHomeAct.class.getName(), intent.getComponent().getClassName());
        assertEquals("10002", intent.getStringExtra("userId"));
    }

    @Test
    public void pullingReloadsAndScrollingPagesToTheEnd() {
        RecyclerView rv = openNearTab("10001");
        waitUntil(() -> server.calls("findUserList") == 2);
        server.users.get("10004").addProperty("nickname", "晓晓呀");
        drag(100, 400);
        drag(400, 100); // a pull up while the reload runs loads nothing
        waitUntil(() -> nickname(rv, 0).equals("晓晓呀"));
        assertEquals(3, server.calls("findUserList"));
        assertEquals(5, rv.getAdapter().getItemCount());
        drag(400, 100);
        waitUntil(() -> rv.getAdapter().getItemCount() == 7);
        drag(400, 100);
        waitUntil(() -> true);
        assertEquals(4, server.calls("findUserList"));
        View refresh = tab.findViewById(R.id.refreshLayout);
        refresh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 480, 300);
        rv.scrollBy(0, 150);
        drag(100, 180); // a drag in the middle of the scrolled list scrolls it and loads nothing
        waitUntil(() -> true);
        assertEquals(4, server.calls("findUserList"));
        assertEquals(7, rv.getAdapter().getItemCount());
        rv.scrollBy(0, -1000);
        drag(100, 400); // after the end, a pull down reloads page 1
        waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals(5, server.calls("findUserList"));
    }

    @Test
    public void filterOpensResultsAndCloseDoesNot() {
        openNearTab("10001");
        tab.findViewById(R.id.tvSearch1).performClick();
        waitUntil(() -> true);
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("sx");
        View view = dialog.getView();
        ((RangeSeekBar) view.findViewById(R.id.ageSeekBar)).setProgress(20, 40);
        assertEquals("20-40岁", ((TextView) view.findViewById(R.id.tvAgeShow)).getText().toString());
        byText(view.findViewById(R.id.flowLayoutBlood), "O型").performClick();
        view.findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UserSearchFra.class.getName(), intent.getStringExtra(NaviActivity.FRAGMENT));
        NaviActivity results = launch(NaviActivity.class, intent);
        RecyclerView rv = results.findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("阿杰", nickname(rv, 0));
        assertEquals("大伟", nickname(rv, 1));
        assertEquals("晴天", nickname(rv, 2));

        tab.findViewById(R.id.tvSearch1).performClick();
        waitUntil(() -> true);
        dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("sx");
        dialog.getView().findViewById(R.id.ivClose).performClick();
        waitUntil(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void nonMemberHintOpensVipCenter() {
        openNearTab("10001");
        View hint = tab.findViewById(R.id.tvHintVip1);
        waitUntil(() -> hint.getVisibility() == View.VISIBLE);
        hint.performClick();
        assertEquals(VipCenterFra.class.getName(), shadowOf(app).getNextStartedActivity().getStringExtra(NaviActivity.FRAGMENT));
    }

    @Test
    public void storedCoordinatesAreUploaded() {
        SharePrefUtil.saveString(app, "lat", "30.5000");
        SharePrefUtil.saveString(app, "lng", "120.5000");
        openNearTab("10001");
        waitUntil(() -> server.users.get("10001").get("lat").getAsString().equals("30.5000"));
        assertEquals("120.5000", server.users.get("10001").get("lon").getAsString());
    }
}

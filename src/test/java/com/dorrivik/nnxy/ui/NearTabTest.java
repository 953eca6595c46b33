/*
 * Exercises the first main tab, a nearby-users list, through Robolectric and the test server:
 * openNearTab logs in, builds MainActivity, waits for the list adapter to fill, and gives the
 * RecyclerView a fixed layout so its rows are bound. The tests check the row order, taps that open
 * a user's page or the member center, pull-to-refresh and load-more paging (including failed loads
 * made with the server offline), the filter dialog and its results screen, and the upload of
 * stored coordinates. Request counts come from server.calls, so most tests compare against a count
 * they took earlier.
 */
package com.dorrivik.nnxy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

    /**
     * Root view of the tab's fragment, set by openNearTab; drag and the view lookups use it.
     */
    private View tab;
    /**
     * Kept so the filter dialog can be found in its child fragment manager under the tag "sx".
     */
    private Fragment fragment;

    private RecyclerView openNearTab(String uid) {
        loginAs(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 is taken as the tab shown on launch, so no tab click is needed.
        fragment = main.getSupportFragmentManager().getFragments().get(0);
        tab = fragment.getView();
        RecyclerView rv = tab.findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        // A RecyclerView under Robolectric binds no rows until it is measured and laid out; a
        // height of 4000 is large enough that every row of a short list gets a view holder.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    private static String nickname(RecyclerView rv, int position) {
        return ((TextView) row(rv, position).findViewById(R.id.tvnickname)).getText().toString();
    }

    /**
     * Measures and lays out again on every call because the adapter may have changed since the
     * last layout; findViewHolderForAdapterPosition returns null for a position that has not been
     * bound.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger dragged over the tab's pull layout, from one height to another. */
    private void drag(float fromY, float toY) {
        // pull is inherited from the test base; only the y coordinates vary here, so a larger toY
        // than fromY is a pull down and the reverse is a pull up.
        pull(tab.findViewById(R.id.refreshLayout), fromY, toY);
    }

    @Test
    public void listShowsNearestFirst() {
        RecyclerView rv = openNearTab("10001");
        // The first page for user 10001 is expected to hold five rows, with the nearest user at
        // position 0.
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
        // Seven child views in the cloud mark the planet data as loaded; the reload is then
        // detected by exactly one more findUserList call than the count taken before the tap.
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
        // Every user is given non-empty content first, so the later check that all five rows show
        // empty content proves the rows were rebound from the reloaded data.
        server.users.values().forEach(user -> user.addProperty("content", "周末见"));
        RecyclerView rv = openNearTab("10001");
        // The tab is expected to have made two list requests before the data is changed, which
        // sets the base for the counts asserted later.
        waitUntil(() -> server.calls("findUserList") == 2);
        server.users.get("10004").addProperty("nickname", "晓晓呀");
        server.users.values().forEach(user -> user.addProperty("content", ""));
        drag(100, 400);
        drag(400, 100); // a pull up while the reload runs loads nothing
        waitUntil(() -> nickname(rv, 0).equals("晓晓呀"));
        for (int i = 0; i < 5; i++) {
            assertEquals("", ((TextView) row(rv, i).findViewById(R.id.tvContent)).getText().toString());
        }
        // Three calls means the pull down reloaded once and the pull up made during that reload
        // added no request.
        assertEquals(3, server.calls("findUserList"));
        assertEquals(5, rv.getAdapter().getItemCount());
        offline("findUserList", () -> {
            drag(400, 100);
            waitFor(300);
        });
        // After the offline attempt the next pull up must still succeed; seven rows means page 2
        // added two to the five of page 1.
        drag(400, 100); // the failed load-more has ended, and this one asks for the same page
        waitUntil(() -> rv.getAdapter().getItemCount() == 7);
        // The row is found by nickname rather than position because the page-2 rows are not
        // assumed to arrive in a fixed place.
        int anna = 0;
        while (!nickname(rv, anna).equals("安娜")) {
            anna++;
        }
        assertEquals(R.drawable.ic_hy_linshi, shadowOf(((ImageView) row(rv, anna).findViewById(R.id.ivVip)).getDrawable()).getCreatedFromResId());
        drag(400, 100);
        waitUntil(() -> true);
        // Still four calls after one more pull up: the page-2 load is the fourth counted call, and
        // a pull once the last page is in adds none.
        assertEquals(4, server.calls("findUserList"));
        View refresh = tab.findViewById(R.id.refreshLayout);
        // The pull layout is given an exact height of 300 so the list becomes shorter than its
        // content and can scroll; scrolling 150 then leaves it mid-list.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 480, 300);
        rv.scrollBy(0, 150);
        drag(100, 180); // a drag in the middle of the scrolled list scrolls it and loads nothing
        waitUntil(() -> true);
        assertEquals(4, server.calls("findUserList"));
        assertEquals(7, rv.getAdapter().getItemCount());
        // Scrolling back by more than the content height returns the list to its top, where a pull
        // down reloads and the list shrinks back to the five rows of page 1.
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
        // Age 20 to 40 with blood type O is expected to match three users, in the order asserted
        // below.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("阿杰", nickname(rv, 0));
        assertEquals("大伟", nickname(rv, 1));
        assertEquals("晴天", nickname(rv, 2));
        View pullResults = results.findViewById(R.id.refreshLayout);
        offline("findUserList", () -> {
            pull(pullResults, 100, 400);
            waitFor(300);
        });
        // Counted after the offline attempt, so the +1 below shows that the next pull reloads once
        // the failed reload has ended.
        int searches = server.calls("findUserList");
        pull(pullResults, 100, 400); // the failed reload has ended, so this one reloads
        waitUntil(() -> server.calls("findUserList") == searches + 1);

        tab.findViewById(R.id.tvSearch1).performClick();
        waitUntil(() -> true);
        dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("sx");
        dialog.getView().findViewById(R.id.ivClose).performClick();
        waitUntil(() -> true);
        // Closing the dialog must start no results screen; null here means no activity was started
        // since the last one was taken.
        assertNull(shadowOf(app).getNextStartedActivity());

        // a blood type chosen and then deselected filters nothing
        tab.findViewById(R.id.tvSearch1).performClick();
        waitUntil(() -> true);
        view = ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("sx")).getView();
        byText(view.findViewById(R.id.flowLayoutBlood), "O型").performClick();
        byText(view.findViewById(R.id.flowLayoutBlood), "O型").performClick();
        view.findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> true);
        RecyclerView all = launch(NaviActivity.class, shadowOf(app).getNextStartedActivity()).findViewById(R.id.xRecyclerView);
        // A blood type selected and then deselected leaves no filter, so the results hold all five
        // users.
        waitUntil(() -> all.getAdapter().getItemCount() == 5);
    }

    @Test
    public void nonMemberHintOpensVipCenter() {
        openNearTab("10001");
        View hint = tab.findViewById(R.id.tvHintVip1);
        // The hint becomes visible only after the tab has loaded; user 10001 is expected to be a
        // non-member, so it shows.
        waitUntil(() -> hint.getVisibility() == View.VISIBLE);
        hint.performClick();
        assertEquals(VipCenterFra.class.getName(), shadowOf(app).getNextStartedActivity().getStringExtra(NaviActivity.FRAGMENT));
    }

    @Test
    public void storedCoordinatesAreUploaded() {
        // Coordinates saved under the keys "lat" and "lng" before the tab opens; the server is
        // expected to store them as "lat" and "lon".
        SharePrefUtil.saveString(app, "lat", "30.5000");
        SharePrefUtil.saveString(app, "lng", "120.5000");
        openNearTab("10001");
        waitUntil(() -> server.users.get("10001").get("lat").getAsString().equals("30.5000"));
        assertEquals("120.5000", server.users.get("10001").get("lon").getAsString());
    }
}

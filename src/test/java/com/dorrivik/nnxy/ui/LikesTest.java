package com.dorrivik.nnxy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.nnxy.AppTestBase;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.ui.activity.NaviActivity;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.user.KgwdFra;
import com.dorrivik.nnxy.ui.fragment.user.UserLhglFra;
import com.dorrivik.nnxy.ui.fragment.user.WxhdFra;
import com.dorrivik.nnxy.ui.fragment.user.XhwdFra;

import org.junit.Test;

public class LikesTest extends AppTestBase {

    private RecyclerView list(String uid, Class<? extends Fragment> screen, int count) {
        loginAs(uid);
        NaviActivity act = startFragment(screen, new Bundle());
        RecyclerView rv = act.findViewById(R.id.xRecyclerView);
        // When count is above zero the second part is skipped. For zero, an empty adapter alone
        // could still mean "not loaded yet", so the no-data view must also be shown.
        waitUntil(() -> rv.getAdapter().getItemCount() == count && (count > 0 || act.findViewById(R.id.llNoData).isShown()));
        layout(rv);
        return rv;
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
    }

    private static View row(RecyclerView rv, int position) {
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int heart(RecyclerView rv) {
        // getCreatedFromResId gives the resource the icon was set from, so the two heart states
        // can be compared as resource ids.
        return shadowOf(((ImageView) row(rv, 0).findViewById(R.id.ivcategory)).getDrawable()).getCreatedFromResId();
    }

    /** A pull down reloads the list, and a row that lost its signature shows none. */
    private void reloadWithoutSignature(RecyclerView rv, String uid) {
        // An empty content value on the server must leave tvContent empty after the reload, rather
        // than keeping the text bound before.
        server.users.get(uid).addProperty("content", "");
        // The list's context is its NaviActivity, which holds the refresh layout.
        pull(((NaviActivity) rv.getContext()).findViewById(R.id.refreshLayout), 100, 400);
        waitUntil(() -> ((TextView) row(rv, 0).findViewById(R.id.tvContent)).length() == 0);
    }

    @Test
    public void likedMeListLikesBack() {
        // 10002 likes 10001. On 10001's list the heart shows liaobiao_xihuan2 until 10001 likes
        // back, then liaobiao_xihuan, and the like is stored as 10001>10002.
        server.likes.add("10002>10001");
        RecyclerView rv = list("10001", XhwdFra.class, 1);
        assertEquals("阿杰", ((TextView) row(rv, 0).findViewById(R.id.tvnickname)).getText().toString());
        assertEquals(R.drawable.liaobiao_xihuan2, heart(rv));
        row(rv, 0).findViewById(R.id.ivcategory).performClick();
        waitUntil(() -> heart(rv) == R.drawable.liaobiao_xihuan);
        assertTrue(server.likes.contains("10001>10002"));
        row(rv, 0).performClick();
        assertEquals(UserHomeAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        reloadWithoutSignature(rv, "10002");
        // The liker is swapped for 10006. After a reload the row reads 安娜 with the ic_hy_linshi
        // badge in ivVip.
        server.likes.remove("10002>10001");
        server.likes.add("10006>10001");
        pull(((NaviActivity) rv.getContext()).findViewById(R.id.refreshLayout), 100, 400);
        waitUntil(() -> ((TextView) row(rv, 0).findViewById(R.id.tvnickname)).getText().toString().equals("安娜"));
        assertEquals(R.drawable.ic_hy_linshi, shadowOf(((ImageView) row(rv, 0).findViewById(R.id.ivVip)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void iLikedListUnlikes() {
        // Unliking from 10001's list removes the like, and reopening the list must show zero rows
        // with the no-data view.
        server.likes.add("10001>10003");
        RecyclerView rv = list("10001", WxhdFra.class, 1);
        reloadWithoutSignature(rv, "10003");
        row(rv, 0).findViewById(R.id.ivcategory).performClick();
        waitUntil(() -> !server.likes.contains("10001>10003"));
        list("10001", WxhdFra.class, 0);
    }

    @Test
    public void viewedMeListDeletesOneAndClearsAll() {
        // Each viewer opens 10001's home page through ActivitySwitcher, and the captured Intent is
        // launched by hand. Waiting for the nickname lets each visit finish before the next login.
        for (String viewer : new String[]{"10002", "10003"}) {
            loginAs(viewer);
            Bundle bundle = new Bundle();
            bundle.putString("userId", "10001");
            ActivitySwitcher.start(app, UserHomeAct.class, bundle);
            UserHomeAct page = launch(UserHomeAct.class, shadowOf(app).getNextStartedActivity());
            waitUntil(() -> ((TextView) page.findViewById(R.id.tvNickname)).length() > 0);
        }
        RecyclerView rv = list("10001", KgwdFra.class, 2);
        // The later viewer, 10003 (Lily), is listed first.
        assertEquals("Lily", ((TextView) row(rv, 0).findViewById(R.id.tvnickname)).getText().toString());
        // tvAction deletes one record, and the title bar's right action clears the rest, emptying
        // server.looks.
        row(rv, 0).findViewById(R.id.tvAction).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        NaviActivity act = (NaviActivity) rv.getContext();
        act.right.performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(server.looks.isEmpty());
        assertTrue(act.findViewById(R.id.llNoData).isShown());
    }

    @Test
    public void blacklistShowsWhenABlockWasMadeAndRemovesIt() {
        // The block is posted through Url.saveBlacklist. The row's time must then have the form
        // yyyy-MM-dd HH:mm:ss.
        post(Url.saveBlacklist, "{\"uid\":\"10001\",\"otherId\":\"10005\",\"type\":\"1\"}");
        RecyclerView rv = list("10001", UserLhglFra.class, 1);
        assertTrue(((TextView) row(rv, 0).findViewById(R.id.tvTime)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        row(rv, 0).findViewById(R.id.tvAction).performClick();
        waitUntil(() -> !server.blocks.contains("10001>10005"));
    }

    @Test
    public void anEmptyListShowsTheNoDataView() {
        // With no block posted, the list must be empty with its no-data view, and blocks must not
        // contain 10001>10005.
        list("10001", UserLhglFra.class, 0);
        assertFalse(server.blocks.contains("10001>10005"));
    }
}

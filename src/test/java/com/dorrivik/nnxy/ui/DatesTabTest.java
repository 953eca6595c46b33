/*
 * Robolectric tests of the dates tab and the publish-a-date screen. openDatesTab logs in a user,
 * opens MainActivity and taps the 约会 tab. It then waits until both the list and the banner hold
 * two entries from the backend server, and lays the list out. The tests follow banners and rows to
 * their screens, sign up from a row, meet the members-only dialog as a non-member, and publish
 * with a field missing. A last test publishes a full date with type, time, place, fee, text and
 * pictures, then checks the success and detail screens and the stored record.
 */
package com.dorrivik.nnxy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.nnxy.AppTestBase;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.ui.activity.MainActivity;
import com.dorrivik.nnxy.ui.activity.NaviActivity;
import com.dorrivik.nnxy.ui.fragment.WebFra;
import com.dorrivik.nnxy.ui.fragment.system.SelectTypeFra;
import com.dorrivik.nnxy.ui.fragment.system.SuccessFra;
import com.dorrivik.nnxy.ui.fragment.user.UserYhFra;
import com.dorrivik.nnxy.ui.fragment.user.VipCenterFra;
import com.dorrivik.nnxy.ui.fragment.yh.PushYhFra;
import com.dorrivik.nnxy.ui.fragment.yh.YhDetailFra;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class DatesTabTest extends AppTestBase {

    /**
     * Root view of the dates tab, set by openDatesTab and read by the tests for its buttons and
     * banner.
     */
    private View tab;

    private RecyclerView openDatesTab(String uid) {
        loginAs(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        byText(main.findViewById(R.id.rgTabs), "约会").performClick();
        // The second fragment in the manager is taken as the dates tab once its tab is clicked.
        tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rv = tab.findViewById(R.id.xRecyclerView);
        // Both counts must reach two, so neither the list nor the banner is read before its reply
        // arrives.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2 && ((ViewGroup) tab.findViewById(R.id.banner)).getChildCount() == 2);
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        layout(rv);
        return rv;
    }

    private static void layout(RecyclerView rv) {
        // An exact 480 by 4000 pixel size gives the list room to bind the rows the tests tap.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
    }

    /** The grid's add cell opens the gallery, which answers with one picture; its upload is waited for. */
    private void pick(NaviActivity act, String name) throws Exception {
        GridView grid = act.findViewById(R.id.gvImages);
        // The add cell is the adapter's last item; its view is built afresh with getView and
        // clicked to open the gallery.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        File picture = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 PNG written to the cache is enough for a file to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answerGallery(act, picture);
        // Done once the server holds a file whose key ends with this name.
        waitUntil(() -> server.files.keySet().stream().anyMatch(file -> file.endsWith(name)));
        // the gallery ignores a second opening within 800 ms
        waitFor(850);
    }

    private String startedFragment() {
        // Takes the next started activity off the queue and returns the fragment class name that
        // NaviActivity is asked to host.
        return shadowOf(app).getNextStartedActivity().getStringExtra(NaviActivity.FRAGMENT);
    }

    @Test
    public void listsOpenDatesWithBannersThatOpenTheirPage() {
        RecyclerView rv = openDatesTab("10003");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.banner).getVisibility());
        // Waits for the second banner's image to finish loading before clicking the first.
        waitForPicture((ImageView) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(1));
        ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebFra.class.getName(), web.getStringExtra(NaviActivity.FRAGMENT));
        // The banner's click opens WebFra, and its url argument is checked by its ending.
        assertTrue(web.getBundleExtra(NaviActivity.ARGS).getString("url").endsWith("/display/agreement?id=1"));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(YhDetailFra.class.getName(), detail.getStringExtra(NaviActivity.FRAGMENT));
        // The first row is the date with trystId 2, and clicking it opens YhDetailFra for that
        // date.
        assertEquals("2", detail.getBundleExtra(NaviActivity.ARGS).getString("trystId"));
        tab.findViewById(R.id.tvWdyh).performClick();
        assertEquals(UserYhFra.class.getName(), startedFragment());
    }

    @Test
    public void signingUpFromTheListRemovesTheRow() {
        RecyclerView rv = openDatesTab("10003");
        // tvYy starts a sign-up, and the dialog's right button confirms it.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvYy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight).performClick();
        // Signing up removes the row, leaving one, and the server records an order for trystId 2.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("2", server.trystOrders.get(0).get("trystId").getAsString());
    }

    @Test
    public void aNonMemberMeetsTheDialogAndTheHintOpensTheVipCenter() {
        RecyclerView rv = openDatesTab("10001");
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvYy).performClick();
        // User 10001 is not a member, so the button shows this dialog instead of signing up.
        assertEquals("您还不是会员，请先购买或升级成为会员之后，才可以继续哦！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogContent)).getText().toString());
        tab.findViewById(R.id.tvVipHint).performClick();
        assertEquals(VipCenterFra.class.getName(), startedFragment());
        // No sign-up order reached the server.
        assertTrue(server.trystOrders.isEmpty());
    }

    @Test
    public void publishingWithAFieldMissingSendsNothing() {
        loginAs("10003");
        NaviActivity act = startFragment(PushYhFra.class, new Bundle());
        act.findViewById(R.id.tvPush).performClick();
        // With nothing filled in, the type check fails first and stops the publish.
        assertEquals("请选择约会类型", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("addTryst"));
        Fragment push = act.getSupportFragmentManager().getFragments().get(0);
        // leave removes the fragments, so the destroyed publish fragment must have unregistered
        // from EventBus.
        leave(act);
        assertFalse(EventBus.getDefault().isRegistered(push));
    }

    @Test
    public void aMemberPublishesADateWithPictures() throws Exception {
        RecyclerView rv = openDatesTab("10003");
        tab.findViewById(R.id.tvFbyh).performClick();
        NaviActivity act = launch(NaviActivity.class, shadowOf(app).getNextStartedActivity());
        assertTrue(act.getSupportFragmentManager().getFragments().get(0) instanceof PushYhFra);

        // type, from the option list
        act.findViewById(R.id.tvtype).performClick();
        // The type is picked on another NaviActivity that is started for a result.
        Intent typeIntent = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(SelectTypeFra.class.getName(), typeIntent.getStringExtra(NaviActivity.FRAGMENT));
        NaviActivity types = launch(NaviActivity.class, typeIntent);
        RecyclerView typeList = types.findViewById(R.id.xRecyclerView);
        // Five types arrive from the server; the one at position 3 shows as 运动 below.
        waitUntil(() -> typeList.getAdapter().getItemCount() == 5);
        layout(typeList);
        typeList.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Robolectric does not route results back between these activities by itself, so the types
        // screen's code and intent are handed to the publish screen by hand.
        shadowOf(act).receiveResult(typeIntent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("运动", ((TextView) act.findViewById(R.id.tvtype)).getText().toString());

        // time, from the dialog
        act.findViewById(R.id.tvTrystDate).performClick();
        // Idling once lets the time dialog fragment be added, so findFragmentByTag finds it.
        waitUntil(() -> true);
        View time = ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("time")).getView();
        ((DatePicker) time.findViewById(R.id.datePicker)).updateDate(2027, 0, 5);
        ((TimePicker) time.findViewById(R.id.timePicker)).setHour(19);
        ((TimePicker) time.findViewById(R.id.timePicker)).setMinute(30);
        time.findViewById(R.id.tvConfirm).performClick();
        // DatePicker months count from zero, so month index 0 is shown as 01.
        assertEquals("2027-01-05 19:30", ((TextView) act.findViewById(R.id.tvTrystDate)).getText().toString());

        // place, from the address screen
        act.findViewById(R.id.tvlocation).performClick();
        NaviActivity place = launch(NaviActivity.class, shadowOf(act).getNextStartedActivity());
        ((EditText) place.findViewById(R.id.etlocation)).setText("西溪湿地");
        ((EditText) place.findViewById(R.id.etaddress)).setText("杭州市西湖区某某路9号");
        place.findViewById(R.id.tvConfirm).performClick();
        // An address the lookup cannot place is refused with a toast, and the screen stays open.
        assertEquals("未找到该地址", ShadowToast.getTextOfLatestToast());
        assertFalse(place.isFinishing());
        ((EditText) place.findViewById(R.id.etaddress)).setText("杭州市西湖区天目山路518号");
        place.findViewById(R.id.tvConfirm).performClick();
        // A placeable address closes the screen and sends the place name back to tvlocation.
        assertTrue(place.isFinishing());
        assertEquals("西溪湿地", ((TextView) act.findViewById(R.id.tvlocation)).getText().toString());

        // The fee is chosen by tapping an option's text in flowLayoutFee.
        byText(act.findViewById(R.id.flowLayoutFee), "男方支付").performClick();
        ((EditText) act.findViewById(R.id.etcontent)).setText("一起打羽毛球");

        // pictures from the gallery: a second pick adds to the first, and deleted ones are not posted
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GridView grid = act.findViewById(R.id.gvImages);
        pick(act, "court.png");
        // The grid shows each picked picture plus the add cell, so one picture makes a count of 2.
        assertEquals(2, grid.getAdapter().getCount());
        pick(act, "net.png");
        assertEquals(3, grid.getAdapter().getCount());
        // Deleting the first cell twice takes the count from 3 to 2 to 1, leaving only the add
        // cell.
        for (int left = 2; left >= 1; left--) {
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.ivDel).performClick();
            assertEquals(left, grid.getAdapter().getCount());
        }
        // With no pictures left the grid is still shown, so the add cell stays reachable.
        assertEquals(View.VISIBLE, grid.getVisibility());
        pick(act, "ball.png");

        act.findViewById(R.id.tvPush).performClick();
        // A successful publish finishes the screen and starts SuccessFra.
        waitUntil(act::isFinishing);
        Intent success = shadowOf(app).getNextStartedActivity();
        assertEquals(SuccessFra.class.getName(), success.getStringExtra(NaviActivity.FRAGMENT));
        NaviActivity done = launch(NaviActivity.class, success);
        assertEquals("发布成功", ((TextView) done.findViewById(R.id.tvSuccess)).getText().toString());
        done.findViewById(R.id.tvBottom).performClick();
        // The success screen's bottom button opens the new date's detail.
        NaviActivity detail = launch(NaviActivity.class, shadowOf(done).getNextStartedActivity());
        // The detail text fills in later, so the test waits until the content matches.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tvcontent)).getText().toString().equals("一起打羽毛球"));
        assertEquals("费用：男方支付", ((TextView) detail.findViewById(R.id.tvFee)).getText().toString());
        assertEquals("约会时间：2027-01-05 19:30", ((TextView) detail.findViewById(R.id.tvtrystDate)).getText().toString());
        // Only ball.png is in the stored images, so the deleted pictures were not posted.
        assertEquals(1, server.trysts.get("3").getAsJsonArray("images").size());
        assertTrue(server.trysts.get("3").getAsJsonArray("images").get(0).getAsString().endsWith("ball.png"));
        // The stored coordinates are checked against fixed values for the accepted address.
        assertEquals("30.27", server.trysts.get("3").get("lat").getAsString());
        assertEquals("120.073", server.trysts.get("3").get("lon").getAsString());
    }
}

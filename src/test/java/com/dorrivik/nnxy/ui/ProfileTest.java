/*
 * Covers two profile screens hosted in NaviActivity for user 10002: the detail editor and the
 * photo album. open logs in, grants storage and camera permissions, asks ActivitySwitcher for the
 * start intent and builds NaviActivity from it, so each test holds a real controller. The detail
 * test feeds each chooser's result back with receiveResult, picks values from dialogs, popups and
 * a spinner, uploads a picture, saves, destroys the screen and then checks the server record. The
 * album test fills the album to its limit, deletes entries and compares the order shown with what
 * the server keeps.
 */
package com.dorrivik.nnxy.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.nnxy.AppTestBase;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.ui.activity.NaviActivity;
import com.dorrivik.nnxy.ui.activity.SelectHeadAct;
import com.dorrivik.nnxy.ui.fragment.user.UserDetailFra;
import com.dorrivik.nnxy.ui.fragment.user.UserXcFra;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ProfileTest extends AppTestBase {

    private ActivityController<NaviActivity> open(Class<? extends androidx.fragment.app.Fragment> screen) {
        loginAs("10002");
        // Granted up front so the picture and camera flows do not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivitySwitcher.startFragment(app, screen, new Bundle());
        // startFragment only queues an intent here; it is taken from the application and built
        // into a set-up NaviActivity.
        return Robolectric.buildActivity(NaviActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private void pickPicture(NaviActivity act) throws Exception {
        // System.nanoTime keeps each file name distinct when one test picks more than one picture.
        File file = new File(app.getCacheDir(), "pic" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4 by 4 ARGB image encoded as PNG is enough for a real, decodable file to hand to
            // the gallery answer.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answerGallery(act, file);
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static void choose(ListView list, int position) {
        // ListView.performItemClick needs a row view; building one from the adapter lets a dialog
        // or popup list be driven without laying it out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void editingTheProfileStoresIt() throws Exception {
        ActivityController<NaviActivity> screen = open(UserDetailFra.class);
        NaviActivity act = screen.get();
        waitUntil(() -> text(act, R.id.etnickname).equals("阿杰"));
        assertEquals("硕士", text(act, R.id.tveducation));

        act.findViewById(R.id.tvSelectHead).performClick();
        Intent headIntent = shadowOf(act).getNextStartedActivityForResult().intent;
        // User 10002 is expected to pass sex "1" to the head picker, which then offers two images.
        assertEquals("1", headIntent.getStringExtra("sex"));
        SelectHeadAct heads = Robolectric.buildActivity(SelectHeadAct.class, headIntent).setup().get();
        GridView grid = heads.findViewById(R.id.gvImages);
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        // The picture at index 1 is waited for before the tap, so the selection is made once its
        // image has loaded.
        waitForPicture((ImageView) grid.getAdapter().getView(1, null, grid));
        grid.performItemClick(null, 1, 1);
        // The picker's result code and intent are delivered by hand as the answer to the request
        // the detail screen made.
        shadowOf(act).receiveResult(headIntent, shadowOf(heads).getResultCode(), shadowOf(heads).getResultIntent());

        act.findViewById(R.id.tveducation).performClick();
        Intent typeIntent = shadowOf(act).getNextStartedActivityForResult().intent;
        NaviActivity types = launch(NaviActivity.class, typeIntent);
        RecyclerView rv = types.findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        // Row 4 of the five education types is expected to be the one the screen then shows.
        rv.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(act).receiveResult(typeIntent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("博士", text(act, R.id.tveducation));

        act.findViewById(R.id.tvblood).performClick();
        choose(ShadowDialog.getLatestDialog().findViewById(R.id.lvItem), 1);
        assertEquals("B型", text(act, R.id.tvblood));

        act.findViewById(R.id.tvProvince).performClick();
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        choose(pop.findViewById(R.id.lvProvince), 4);
        choose(pop.findViewById(R.id.lvCity), 1);
        assertEquals("唐山市", text(act, R.id.tvCity));
        // another province in the spinner, with no city picked: the city shown first is stored
        act.findViewById(R.id.spinnerProvince).performClick();
        // Item 5 of the province spinner sets a new province with no city picked, so the city
        // field must fall back to that province's first city.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        assertEquals("太原市", text(act, R.id.spinnerCity));

        act.findViewById(R.id.tvSelectImage).performClick();
        pickPicture(act);
        waitUntil(() -> server.calls("uploadFile") == 1);
        // Waits 500 ms past the moment the upload request arrived, so the upload's reply can be
        // handled before save is tapped.
        long replied = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > replied);
        ((EditText) act.findViewById(R.id.etjob)).setText("工程师");
        act.right.performClick();
        // the screen is gone before the reply comes
        screen.pause().stop().destroy();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> server.users.get("10002").get("job").getAsString().equals("工程师"));
        JsonObject user = server.users.get("10002");
        assertEquals("博士", user.get("education").getAsString());
        assertEquals("B型", user.get("blood").getAsString());
        assertEquals("山西省", user.get("province").getAsString());
        assertEquals("太原市", user.get("city").getAsString());
        // The icon path is checked by its ending only, since the server's base address is not
        // fixed.
        assertEquals(true, user.get("icon").getAsString().endsWith("/files/avatar-m2.png"));
        assertEquals(true, user.get("image").getAsString().contains("/files/"));
    }

    @Test
    public void theAlbumAddsUpToSixAndDeletes() throws Exception {
        JsonArray photos = server.users.get("10002").getAsJsonArray("photos");
        for (int i = 3; i <= 5; i++) {
            // Three photos added to the stored ones; the grid is expected to show five, so two
            // were present before.
            photos.add(server.photo(System.getProperty("nnxy.server") + "/files/" + i + ".png"));
        }
        NaviActivity act = open(UserXcFra.class).get();
        GridView grid = act.findViewById(R.id.gvImages);
        waitUntil(() -> grid.getAdapter().getCount() == 5);
        waitForPicture(grid.getAdapter().getView(0, null, grid).findViewById(R.id.ivImage));
        assertEquals("添加照片", act.right.getText().toString());
        act.right.performClick();
        pickPicture(act);
        waitUntil(() -> grid.getAdapter().getCount() == 6);
        // At six photos the add button is hidden, and deleting one brings it back.
        assertEquals(View.GONE, act.right.getVisibility());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ivDel).performClick();
        waitUntil(() -> grid.getAdapter().getCount() == 5);
        assertEquals(View.VISIBLE, act.right.getVisibility());
        // Deleting index 2 after index 0 removes an entry from the middle, so the order of the
        // remaining photos is what the final comparison checks.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.ivDel).performClick();
        waitUntil(() -> grid.getAdapter().getCount() == 4);
        // the server keeps the very photos that the screen still shows
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            shown.add(((DataListBean) grid.getAdapter().getItem(i)).image);
        }
        List<String> kept = new ArrayList<>();
        photos.forEach(photo -> kept.add(photo.getAsJsonObject().get("image").getAsString()));
        assertEquals(shown, kept);
    }
}

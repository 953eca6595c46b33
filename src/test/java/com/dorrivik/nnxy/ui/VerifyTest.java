/*
 * Exercises the identity verification, inviter, personal code and scan screens, each hosted in
 * NaviActivity by startFragment after logging in and granting storage and camera permissions.
 * Pictures are supplied by writing a small PNG into the cache directory and answering the gallery
 * with it. pick then drops the gallery intent and sleeps past the gallery's guard, so a second
 * pick in the same test is not ignored. Outcomes are read from toasts, from the intents started on
 * the shadow application and from the records the server keeps.
 */
package com.dorrivik.nnxy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.AppTestBase;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.activity.NaviActivity;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.system.ScanFra;
import com.dorrivik.nnxy.ui.fragment.system.SuccessFra;
import com.dorrivik.nnxy.ui.fragment.user.SmrzFra;
import com.dorrivik.nnxy.ui.fragment.user.UserEwmFra;
import com.dorrivik.nnxy.ui.fragment.user.YqjlFra;
import com.dorrivik.nnxy.utils.RQcode;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class VerifyTest extends AppTestBase {
    /**
     * The verification screen accepts this number. The first test shows that a number differing
     * from it only in the last character is refused.
     */
    private static final String ID_NUMBER = "11010519491231002X";

    /**
     * Writes the bitmap as PNG under the given name in the cache directory, overwriting any file
     * of that name; PNG is lossless, so the quality argument has no effect. The stream is closed
     * before the file is returned, so the file is complete when the screen reads it.
     */
    private File png(Bitmap bitmap, String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The gallery answers with one picture. */
    private void pick(NaviActivity act, File file) {
        answerGallery(act, file);
        // Drops the gallery intent from the queue, so a later getNextStartedActivity sees only
        // what the screen starts afterwards.
        shadowOf(app).getNextStartedActivity();
        // the gallery ignores a second opening within 800 ms
        try {
            // 850 ms leaves 50 ms of slack over the guard. An interruption fails the test rather
            // than being swallowed.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private NaviActivity open(String uid, Class<? extends androidx.fragment.app.Fragment> screen) {
        loginAs(uid);
        // Granting these up front keeps permission requests out of the picture and scan flows.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        NaviActivity act = startFragment(screen, new Bundle());
        waitUntil(() -> true);
        return act;
    }

    @Test
    public void verificationChecksTheNumberAndPicturesThenGoesToReview() throws Exception {
        NaviActivity act = open("10001", SmrzFra.class);
        ((EditText) act.findViewById(R.id.etidnumber)).setText("110105194912310021");
        act.findViewById(R.id.tvSubmit).performClick();
        assertEquals("身份证号不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.etidnumber)).setText(ID_NUMBER);
        act.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请上传本人身份证正面照", ShadowToast.getTextOfLatestToast());
        // The three picture slots are filled in turn. Each click opens the gallery, and pick
        // answers it with a distinct 4x4 image.
        int[] pictures = {R.id.ivcard1, R.id.ivcard2, R.id.ivphoto};
        for (int i = 0; i < 3; i++) {
            act.findViewById(pictures[i]).performClick();
            pick(act, png(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "id" + i + ".png"));
            waitForPicture(act.findViewById(pictures[i]));
        }
        act.findViewById(R.id.tvSubmit).performClick();
        waitUntil(act::isFinishing);
        // The success screen is started, the user's auth state becomes 0, and the accepted number
        // is stored with the submission.
        assertEquals(SuccessFra.class.getName(), shadowOf(app).getNextStartedActivity().getStringExtra(NaviActivity.FRAGMENT));
        assertEquals("0", server.users.get("10001").get("auth").getAsString());
        assertEquals(ID_NUMBER, server.auths.get("10001").get("idnumber").getAsString());
    }

    @Test
    public void aFailedSubmissionShowsTheRemarksAndCanBeSentAgain() {
        // Seeds a submission with remote picture addresses and the number. review then sets it to
        // state 2 with a remark, so the screen opens showing the old data and the rejection note.
        JsonObject auth = new JsonObject();
        for (String key : new String[]{"card1", "card2", "photo"}) {
            auth.addProperty(key, "http://127.0.0.1/" + key);
        }
        auth.addProperty("idnumber", ID_NUMBER);
        server.auths.put("10001", auth);
        server.review("10001", "2", "照片不清晰");
        NaviActivity act = open("10001", SmrzFra.class);
        waitUntil(() -> act.findViewById(R.id.tvremarks).isShown());
        assertEquals("照片不清晰", ((TextView) act.findViewById(R.id.tvremarks)).getText().toString());
        // Sending again without new pictures is accepted, using the stored ones, and resets auth
        // to 0.
        act.findViewById(R.id.tvSubmit).performClick();
        waitUntil(act::isFinishing);
        assertEquals("0", server.users.get("10001").get("auth").getAsString());
    }

    @Test
    public void bindingAnInviterShowsTheirCardAndTheirList() {
        NaviActivity act = open("10002", YqjlFra.class);
        ((EditText) act.findViewById(R.id.etinviterId)).setText("99999");
        // 99999 is not a user, so the first bind fails with the not-found toast before the real
        // inviter is bound.
        act.findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) act.findViewById(R.id.etinviterId)).setText("10001");
        act.findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> act.findViewById(R.id.llInviter).isShown());
        assertEquals("ID：10001", ((TextView) act.findViewById(R.id.tvinviterId)).getText().toString());

        // Binds 10003 to 10007 to inviter 10001 through the API. Together with 10002, 10001 then
        // has six invitees: the first page shows five, and the sixth arrives only with a
        // load-more.
        for (int i = 3; i <= 7; i++) {
            post(Url.bindInviter, "{\"uid\":\"1000" + i + "\",\"inviterId\":\"10001\"}");
        }
        NaviActivity inviter = open("10001", YqjlFra.class);
        inviter.findViewById(R.id.rbWyqd).performClick();
        RecyclerView rv = inviter.findViewById(R.id.xRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        // a load-more that fails is asked for again by the next one
        View refresh = inviter.findViewById(R.id.refreshLayout);
        // A 2000 px tall layout puts the whole first page on screen, so an upward pull from 400 to
        // 100 reaches the end of the list.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        // The first load-more runs while inviteList is offline and fails; waitFor gives it time to
        // finish before the connection returns.
        offline("inviteList", () -> {
            pull(refresh, 400, 100);
            waitFor(300);
        });
        // The next pull must ask again for the page that failed, bringing the count from five to
        // six.
        pull(refresh, 400, 100);
        waitUntil(() -> rv.getAdapter().getItemCount() == 6);
    }

    @Test
    public void myCardShowsTheCodeAndSaves() {
        // The nickname is read from this static field, so it has to be set before the screen
        // opens.
        AppConsts.userName = "小雨";
        NaviActivity act = open("10001", UserEwmFra.class);
        assertEquals("小雨", ((TextView) act.findViewById(R.id.tvnickname)).getText().toString());
        act.findViewById(R.id.tvShare).performClick();
        waitUntil(() -> true);
        // The share menu is a DialogFragment added under the tag Menu, and its save row is clicked
        // directly.
        DialogFragment share = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("Menu");
        share.getView().findViewById(R.id.tvSave).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanningMyCardOpensMyPageAndOtherCodesAreRefused() throws Exception {
        NaviActivity act = open("10002", ScanFra.class);
        act.right.performClick();
        // A code made of AppConsts.EWM followed by a user id opens that user's page with userId
        // set to the id.
        pick(act, png(RQcode.getRQcode(AppConsts.EWM + "10001"), "card.png"));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(UserHomeAct.class.getName(), page.getComponent().getClassName());
        assertEquals("10001", page.getStringExtra("userId"));

        act.right.performClick();
        // Any other text is refused with the cannot-recognise toast.
        pick(act, png(RQcode.getRQcode("https://example.com"), "other.png"));
        waitUntil(() -> "不能识别此二维码".equals(ShadowToast.getTextOfLatestToast()));

        // a picture decoded after the screen was left
        act.right.performClick();
        pick(act, png(RQcode.getRQcode("https://example.com"), "late.png"));
        // The screen is left while the picture may still be decoding. The test only requires that
        // nothing fails during the next 300 ms.
        leave(act);
        waitFor(300);
    }
}

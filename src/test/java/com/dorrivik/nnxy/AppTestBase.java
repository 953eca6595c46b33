package com.dorrivik.nnxy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import org.robolectric.RuntimeEnvironment;

import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.activity.NaviActivity;
import com.dorrivik.nnxy.utils.SharePrefUtil;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.BackendServer;

/** Starts the backend stand-in and drives screens as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Started before every test.
     */
    protected BackendServer server;
    protected App app;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        // Reset on every test, so a test must not rely on the calls or records left by another
        // test.
        server.reset();
        app = (App) RuntimeEnvironment.getApplication();
        // AppConsts fields are static and outlive a test, so vip is reset before each one.
        AppConsts.vip = "0";
    }

    /** Lets the replies still under way reach this test's screens, not the next test's. */
    @After
    public void settle() {
        // Runs the looper for 300 ms of wall-clock time, so late replies land before the next
        // test's setup.
        waitFor(300);
    }

    /** Runs the main looper for a while, so that the replies under way arrive. */
    protected static void waitFor(long millis) {
        // Uses wall-clock time, not the looper's clock; waitUntil idles the looper on every pass.
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Runs the steps while requests to the endpoint (a field of Url) find no server, as with the network down. */
    protected static void offline(String endpoint, Runnable steps) {
        try {
            // The endpoint must name a public static String field of Url, or the test fails with
            // an AssertionError.
            Field field = Url.class.getField(endpoint);
            String address = (String) field.get(null);
            // Nothing is expected to listen on port 1 of the loopback address, so the request
            // fails at once; keeping /api/endpoint keeps the address's shape.
            field.set(null, "http://127.0.0.1:1/api/" + endpoint);
            try {
                steps.run();
            } finally {
                field.set(null, address);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Leaves the screen: its fragments and their views are destroyed, whatever replies are under way. */
    protected static void leave(FragmentActivity act) {
        FragmentTransaction transaction = act.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : act.getSupportFragmentManager().getFragments()) {
            transaction.remove(fragment);
        }
        // commitNow runs the removal at once, so the fragments are gone on return; the activity
        // itself stays open.
        transaction.commitNow();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    protected static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        // The touch at 5,5 must fall inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Moves the looper clock past the tap and long-press timeouts plus 100 ms, so the long
        // press fires before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100));
        // The same down time t ties the lift to the press above.
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // Lets whatever the lift posted run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger dragged over a pull layout, from one height to another. */
    protected static void pull(View refreshLayout, float fromY, float toY) {
        // The event times are set by hand and the clock is not advanced; the caller has to idle or
        // wait for the refresh itself.
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** What LoginFra stores for a logged-in user, from the stand-in's record. */
    protected void loginAs(String uid) {
        // uid must be a key of server.users, or the reads below throw a NullPointerException.
        JsonObject user = server.users.get(uid);
        // These writes must stay in step with what LoginFra stores, or tests begin from a state
        // the app never reaches.
        SharePrefUtil.saveString(app, "uid", uid);
        AppConsts.userId = uid;
        AppConsts.vip = user.get("vip").getAsString();
        AppConsts.point = user.get("point").getAsString();
        AppConsts.phone = user.get("phone").getAsString();
        AppConsts.userName = user.get("nickname").getAsString();
    }

    /** Runs the main looper until the condition holds, waiting for the stand-in's replies. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Fails after 10 s of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before the first check, so even waitUntil(() -> true) runs the posted work
            // once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens a fragment in the host activity the way ActivitySwitcher.startFragment does. */
    protected NaviActivity startFragment(Class<? extends Fragment> cls, Bundle args) {
        ActivitySwitcher.startFragment(app, cls, args);
        // ActivitySwitcher starts the activity from the application, so it is taken from the
        // application's started list.
        return launch(NaviActivity.class, shadowOf(app).getNextStartedActivity());
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // A null intent means the step before started no activity.
        assertNotNull("nothing was started", intent);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idles after setup, so work posted while the screen was created has run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits until the picture at the view's address has loaded into it (not the placeholder). */
    protected static void waitForPicture(ImageView view) {
        waitUntil(() -> {
            // the loader hands pictures over in batches, after a short delay on the clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The drawable is compared by class name; the placeholder does not match it.
            return view.getDrawable() != null && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
    }

    /** The gallery that the screen opened answers with one picture. */
    protected static void answerGallery(Activity act, File picture) {
        // Takes the most recent activity started for a result, which must be the gallery.
        Intent gallery = shadowOf(act).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        // All three paths name the same file, so the screen finds it whichever path it reads.
        media.setPath(picture.getPath());
        media.setCutPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(act).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    /** Sends a request to the stand-in, as another user's app does. */
    protected static void post(String url, String json) {
        try {
            // A blocking call on the test thread; the response is closed without reading its body.
            new OkHttpClient().newCall(new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The shown view whose text is the given one. */
    protected static View byText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, as it does on screen.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly; the first match in depth-first order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts that the screen shows. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // The hint counts only when the text is empty, as the screen shows it.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

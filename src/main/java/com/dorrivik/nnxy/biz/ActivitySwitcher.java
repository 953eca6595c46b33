/*
 * Builds and starts intents for two kinds of target: Activity classes directly, and Fragment
 * classes hosted in NaviActivity. NaviActivity receives the fragment's class name and an args
 * Bundle. Every start path except the two for-result methods goes through launch.
 */
package com.dorrivik.nnxy.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorrivik.nnxy.ui.activity.NaviActivity;

/**
 * 页面跳转
 */
public class ActivitySwitcher {

    public static void start(Context ctx, Class<? extends Activity> cls, Bundle extras) {
        Intent intent = new Intent(ctx, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        launch(ctx, intent);
    }

    public static void startFragment(Context ctx, Class<? extends Fragment> cls) {
        // Passes an empty Bundle, so the host always finds args.
        startFragment(ctx, cls, new Bundle());
    }

    public static void startFragment(Context ctx, Class<? extends Fragment> cls, Bundle args) {
        launch(ctx, fragmentIntent(ctx, cls, args));
    }

    public static void startFrgForResult(Activity act, Class<? extends Fragment> cls, Bundle args, int requestCode) {
        // The result returns to act's onActivityResult with this requestCode.
        act.startActivityForResult(fragmentIntent(act, cls, args), requestCode);
    }

    public static void startForResult(Activity act, Intent intent, int requestCode) {
        act.startActivityForResult(intent, requestCode);
    }

    private static Intent fragmentIntent(Context ctx, Class<? extends Fragment> cls, Bundle args) {
        // A null args is replaced by an empty Bundle, so the ARGS extra is always present.
        return new Intent(ctx, NaviActivity.class)
                .putExtra(NaviActivity.FRAGMENT, cls.getName())
                .putExtra(NaviActivity.ARGS, args != null ? args : new Bundle());
    }

    private static void launch(Context ctx, Intent intent) {
        // Starting an activity from a non-Activity context, such as the Application, needs
        // NEW_TASK, or the platform throws.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }
}

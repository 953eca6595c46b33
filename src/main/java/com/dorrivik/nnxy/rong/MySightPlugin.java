/*
 * Video-recording plugin for the RongCloud chat extension: it keeps the parent's icon, takes its
 * title from the app's camera string, passes clicks to the parent, and receives activity results
 * in an empty method.
 */
package com.dorrivik.nnxy.rong;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dorrivik.nnxy.R;

import io.rong.imkit.RongExtension;
import io.rong.sight.SightPlugin;

/**
    自定义录视频
 */
public class MySightPlugin extends SightPlugin {

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.camera);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        super.onClick(currentFragment, extension);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}

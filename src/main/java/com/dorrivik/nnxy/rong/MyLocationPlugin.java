/*
 * Location plugin for the RongCloud chat input extension, built on its default location plugin:
 * only the icon and title are replaced, clicks go to the parent, and activity results arrive in an
 * empty method.
 */
package com.dorrivik.nnxy.rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.dorrivik.nnxy.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.DefaultLocationPlugin;

/**
    自定义位置模块
 */
public class MyLocationPlugin extends DefaultLocationPlugin {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_location_rc);
    }

    @Override
    public String obtainTitle(Context context) {
        // The title is read from the app's string resources, so it follows the device locale.
        return context.getString(R.string.location);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        super.onClick(currentFragment, extension);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}

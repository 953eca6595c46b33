/*
 * Image-album plugin for the RongCloud chat input extension: it supplies its own icon and title,
 * passes clicks to the parent unchanged, and replaces result handling with an empty method.
 */
package com.dorrivik.nnxy.rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.dorrivik.nnxy.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.ImagePlugin;

/**
    自定义相册
 */
public class MyImagePlugin extends ImagePlugin {

    @Override
    public Drawable obtainDrawable(Context context) {
        // The icon comes from the app's own drawable resources, not from the parent's.
        return context.getResources().getDrawable(R.drawable.liaotian_xiangce);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.image);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        super.onClick(currentFragment, extension);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}

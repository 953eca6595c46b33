/*
 * Lets the banner library load each slide through Glide, showing a default image until it arrives
 * and skipping the transition animation.
 */
package com.dorrivik.nnxy.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.nnxy.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path is passed to Glide as an Object, so whatever model the banner supplies is
        // handed over unchanged.
        Glide.with(context).load(path).apply(new RequestOptions().dontAnimate().placeholder(R.mipmap.ic_default)).into(imageView);
    }
}

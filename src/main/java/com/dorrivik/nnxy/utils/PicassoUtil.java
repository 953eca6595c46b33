/*
 * Loads a URL into an ImageView with Picasso and falls back to a default image. Both public
 * methods behave the same.
 */
package com.dorrivik.nnxy.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dorrivik.nnxy.R;
import com.squareup.picasso.Picasso;

public class PicassoUtil {

    public static void setImag(Context context, String url, ImageView imageView) {
        // Delegates unchanged, so general images and avatars get the same placeholder.
        setHeadImag(context, url, imageView);
    }

    public static void setHeadImag(Context context, String url, ImageView imageView) {
        int placeholder = R.mipmap.ic_default;
        // An empty URL sets the placeholder directly, since Picasso rejects an empty path.
        if (StringUtil.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        // The same image is shown while loading and on failure.
        Picasso.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}

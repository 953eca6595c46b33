/*
 * Supplies images to the nine-grid view. A non-empty URL is loaded with Glide, and the default
 * image is shown both while it loads and if loading fails. An empty URL shows the app logo through
 * Picasso instead. No cached bitmap is ever offered back to the grid.
 */
package com.dorrivik.nnxy.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.utils.StringUtil;
import com.lzy.ninegrid.NineGridView;
import com.squareup.picasso.Picasso;

public class PicassoImageLoader implements NineGridView.ImageLoader {

    Context context;

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        this.context=context;
         // Only a non-empty URL reaches Glide; the else branch covers the empty case.
         if (!StringUtil.isEmpty(url)){
             Glide.with(context).load(url).apply(new RequestOptions().error(R.mipmap.ic_default).placeholder(R.mipmap.ic_default)).into(imageView);
        }else {
            Picasso.with(context)
                    .load(R.mipmap.ic_logo)
                    .into(imageView);
        }


    }

    @Override
    public Bitmap getCacheImage(String url) {
        // Every call returns null, whatever the URL.
        return null;
    }

}

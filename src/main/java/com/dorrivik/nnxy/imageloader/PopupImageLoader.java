/*
 * Backs the popup image viewer with Glide. Displaying binds each request to the target view.
 * Fetching a file downloads it and blocks the caller until the download ends, returning null on
 * any failure.
 */
package com.dorrivik.nnxy.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class PopupImageLoader implements XPopupImageLoader {
    @Override
    public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }


    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            // get() waits for the download to finish. Any exception, including an interrupted or
            // failed download, is printed and turned into the null below.
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

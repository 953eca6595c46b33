/*
 * Turns a view into a bitmap, and writes a bitmap as a PNG into the shared image collection
 * through MediaStore; the two static methods are independent and can be chained.
 */
package com.dorrivik.nnxy.view;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 把页面画成图片，保存到相册
 */
public class ViewToImageView {

    public static Bitmap createViewBitmap(View view) {
        // Math.max(1, ...) keeps each side at least 1, since createBitmap throws for zero; a view
        // not yet laid out (0x0) gives a blank 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** 保存成功返回 true */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The millisecond timestamp keeps the names of successive saves apart.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "card_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null Uri means the resolver made no entry, so nothing is written.
        if (uri == null) {
            return false;
        }
        // An IOException while opening or closing the stream returns false; otherwise the result
        // is whatever compress reports.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}

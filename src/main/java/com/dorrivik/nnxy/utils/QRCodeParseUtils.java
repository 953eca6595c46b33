/*
 * Decodes the text of a QR code, or another barcode format, from an image file with ZXing,
 * returning null when nothing can be read.
 */
package com.dorrivik.nnxy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * 识别图片中的二维码
 */
public class QRCodeParseUtils {

    /** 图片里二维码的内容，识别不出时为 null */
    public static String syncDecodeQRCode(String filePath) {
        // decodeFile returns null for a missing or unreadable image, which ends the method here.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Stride equals width, so the rows are packed back to back as RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // MultiFormatReader tries every format it supports, so other barcodes in the image
            // also yield their text.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            // No recognizable code gives null.
            return null;
        }
    }
}

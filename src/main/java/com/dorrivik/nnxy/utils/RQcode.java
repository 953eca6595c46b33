/*
 * Encodes a string as a QR code and paints it into a black-and-white ARGB bitmap, returning null
 * when encoding fails.
 */
package com.dorrivik.nnxy.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 生成二维码图片
 */
public class RQcode {

    public static Bitmap getRQcode(String content) {
        try {
            // The size hint is 400 x 400 pixels, and the matrix dimensions are read back from the
            // result rather than assumed.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth(), height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The layout is row-major: at width 400, module (3, 2) lands at index 2 * 400
                    // + 3 = 803. Set modules become black and all others white.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Content that QRCodeWriter cannot encode gives null, so callers must check the
            // result.
            return null;
        }
    }
}

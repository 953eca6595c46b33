/*
 * Shows a short toast through the application instance, so callers need no Context.
 */
package com.dorrivik.nnxy.utils;

import android.widget.Toast;

import com.dorrivik.nnxy.App;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}

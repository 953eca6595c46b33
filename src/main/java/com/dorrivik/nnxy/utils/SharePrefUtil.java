/*
 * Reads and writes string values in one private SharedPreferences file named config.
 */
package com.dorrivik.nnxy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefUtil {
    private static final String NAME = "config";

    private static SharedPreferences prefs(Context context) {
        // Going through the application context keeps the same file and does not keep an Activity
        // alive through the returned object.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply writes to disk in the background, but a getString right after already sees the new
        // value.
        prefs(context).edit().putString(key, value).apply();
    }
}

/*
 * Reads this app's own versionCode from the package manager.
 */
package com.dorrivik.nnxy.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives 0 instead of throwing, so callers always get a number.
            return 0;
        }
    }
}

/*
 * Opens the phone dialer with a number already filled in.
 */
package com.dorrivik.nnxy.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TellUtil {

    /** 打开拨号界面 */
    public static void tell(Context context, String number) {
        // ACTION_DIAL only fills in the number without calling, and NEW_TASK lets a non-Activity
        // context start it.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

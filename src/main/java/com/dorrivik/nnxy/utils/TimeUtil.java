/*
 * Formats a timestamp as HH:mm when it falls on today and as yyyy-MM-dd otherwise, using the
 * device's default time zone.
 */
package com.dorrivik.nnxy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** 今天的显示时间，更早的显示日期 */
    public static String recentTime1(long millis) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
        // Comparing the formatted day strings decides "today" by calendar date, not by a 24-hour
        // window: a time from 23:50 last night gives its date.
        if (day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()))) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
        }
        return day;
    }
}

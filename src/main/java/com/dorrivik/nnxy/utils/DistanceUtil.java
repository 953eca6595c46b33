/*
 * Turns a distance in meters, given as a string, into short display text.
 */
package com.dorrivik.nnxy.utils;

public class DistanceUtil {

    /** 米 → "850m" 或 "1.2km" */
    public static String formatDistance(String meters) {
        // Null or empty input gives "", while other non-numeric text makes parseDouble throw
        // NumberFormatException.
        if (StringUtil.isEmpty(meters)) {
            return "";
        }
        double m = Double.parseDouble(meters);
        if (m < 1000) {
            return Math.round(m) + "m";
        }
        // One decimal place: 1234 meters gives "1.2km".
        return String.format("%.1fkm", m / 1000);
    }
}

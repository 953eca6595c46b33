/*
 * Checks that a string is an 11-digit number starting with 1 and then 3 to 9.
 */
package com.dorrivik.nnxy.utils;

public class StringUtils {

    /** 11 位大陆手机号 */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}

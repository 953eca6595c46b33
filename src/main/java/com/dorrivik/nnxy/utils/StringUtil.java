/*
 * Checks strings for emptiness and validates 18-digit ID numbers by their check character.
 */
package com.dorrivik.nnxy.utils;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** 18 位身份证号：前 17 位数字，最后一位是按权重算出的校验码 */
    public static boolean isIDNumber(String id) {
        // The regex requires exactly 17 digits followed by a digit, X or x; anything else fails
        // before the sum.
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // sum % 11 indexes the check string: a remainder of 2 requires X. toUpperCase makes a
        // lowercase x acceptable.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}

/*
 * Compares two decimal strings by value, so "1.50" and "1.5" give 0; a non-numeric string throws
 * NumberFormatException.
 */
package com.dorrivik.nnxy.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {

    public static int compare(String a, String b) {
        return new BigDecimal(a).compareTo(new BigDecimal(b));
    }
}

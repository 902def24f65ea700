/*
 * isEmpty is true for null or zero length, and false for whitespace.
 */
package com.dtk.lib_base.util;

public class StringUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}

/*
 * Lenient string helpers: integer parsing that falls back to 0, and a test for null or blank
 * strings.
 */
package com.sollevik.dxzlqs.util;

public class StringUtil {

    /**
     * 转为整数，不是数字时返回0
     */
    public static int toInt(Object obj) {
        if (obj == null) {
            return 0;
        }
        try {
            // The text is trimmed before parsing, so " 42 " gives 42, while "4.2" or a number
            // outside the int range gives 0.
            return Integer.parseInt(obj.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isEmpty(String str) {
        // A string of only whitespace counts as empty, because "  " has length 0 after trim.
        return str == null || str.trim().length() == 0;
    }
}

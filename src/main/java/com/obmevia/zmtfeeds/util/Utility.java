/*
 * Null-or-empty checks for collections, arrays, strings and bitmaps, with a generic entry point
 * that picks the matching private check by runtime type.
 */
package com.obmevia.zmtfeeds.util;

import android.graphics.Bitmap;

import java.util.Collection;

public class Utility {

    /** 数据是否为空 */
    private static <T> boolean isNullOrEmpty(Collection<T> c) {
        return c == null || c.size() == 0;
    }

    /** 数组是否为空 */
    public static  <T> boolean isNullOrEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /** 数据是否为空 */
    private static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static boolean isNullOrEmpty(Bitmap bitmap) {
        // A recycled bitmap counts as empty as well as a null one.
        return bitmap == null || bitmap.isRecycled();
    }

    /**
     * An array whose static type is Object reaches this method rather than the array overload, and
     * then only null counts as empty.
     */
    public static <T> boolean isNullOrEmpty(T str) {
        if (str instanceof Bitmap) {
            return isNullOrEmpty((Bitmap) str);
        } else if (str instanceof String) {
            return isNullOrEmpty((String) str);
        } else if (str instanceof Collection<?>) {
            return isNullOrEmpty((Collection<?>) str);
        }
        return str == null;
    }
}

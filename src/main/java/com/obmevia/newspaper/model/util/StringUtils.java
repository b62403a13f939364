/*
 * Static helpers: a 16-digit random string, the app's own version name, and a millisecond time
 * formatted as a year and month code.
 */
package com.obmevia.newspaper.model.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

    /** 获取一个随机的16位数字**/
    public static String getRandom() {
        String session = "";
        for (int i = 0; i < 16; i++) {
            // Each pass adds one digit from 0 to 9, so leading zeros are kept and the result is
            // always 16 characters.
            session += String.valueOf((int) (Math.random() * 10));
        }
        return session;
    }

    public static String getLocalVersionName(Context context) {
        String version = "";
        try {
            // Any lookup failure is swallowed and leaves the empty string.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return version;
    }

    @SuppressLint("SimpleDateFormat")
    public static String convertMillisToYYMM(long millis) {
        // Two-digit year, then two-digit month, in the device's default time zone.
        return new SimpleDateFormat("yyMM").format(new Date(millis));
    }
}

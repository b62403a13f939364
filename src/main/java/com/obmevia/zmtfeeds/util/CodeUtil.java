/*
 * String and screen-metric helpers.
 */
package com.obmevia.zmtfeeds.util;

import android.content.Context;

public class CodeUtil {
	/** null 或 "" 为空 **/
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5
		// gives 28.
		return (int) (dpValue * scale + 0.5f);
	}

	/** 屏幕宽度，像素 **/
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}

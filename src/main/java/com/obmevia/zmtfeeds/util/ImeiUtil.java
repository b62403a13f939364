/*
 * Wraps TelephonyManager.getDeviceId so callers always get a non-null string and never an
 * exception.
 */
package com.obmevia.zmtfeeds.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

public class ImeiUtil {
	/** 没有权限或服务时返回 "" **/
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getImei(Context context) {
		try {
			// A null service makes the next line throw, which the catch turns into "".
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}
}

/*
 * Turns the active connection and the SIM operator into small int codes.
 */
package com.obmevia.zmtfeeds.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class MobileUtil {
	/**
	 * 网络类型：0 未知或无网络，1 Wi-Fi，2 2G，3 3G，4 4G，5 5G
	 */
	public static int GetNetworkType(Context context) {
		NetworkInfo info = NetworkUtil.getActiveNetworkInfo(context);
		// No active network, or one not yet connected, gives 0 before the type is looked at.
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Wi-Fi is decided by type alone; its subtype is never read.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		// Every other connected type is graded by radio subtype; e.g. HSPAP counts as 3G, and an
		// unlisted subtype, including that of a non-mobile network, falls to 0.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return 2;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return 3;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return 4;
		case TelephonyManager.NETWORK_TYPE_NR:
			return 5;
		default:
			return 0;
		}
	}

	/**
	 * 运营商：0 未知，1 移动，2 联通，3 电信（按 SIM 的 MCC+MNC）
	 */
	public static int getMobileName(Context context) {
		// A missing service or any exception also ends at 0.
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// The operator code is MCC followed by MNC, e.g. 46001 is MCC 460 with MNC 01, and is
			// matched as a whole string.
			String operator = tm.getSimOperator();
			// Null, empty or unlisted codes all end at 0.
			if (operator == null) {
				return 0;
			}
			if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004") || operator.equals("46007")) {
				return 1;
			} else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
				return 2;
			} else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
				return 3;
			}
		} catch (Exception e) {
		}
		return 0;
	}
}

/*
 * Answers connectivity questions from the active NetworkInfo, which one helper fetches for every
 * check.
 */
package com.obmevia.zmtfeeds.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络状态；没有权限或服务时视为无网络
 */
public class NetworkUtil {
	/**
	 * Package-private so MobileUtil can share it; null stands for no network, no service or an
	 * exception.
	 */
	static NetworkInfo getActiveNetworkInfo(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			return cm == null ? null : cm.getActiveNetworkInfo();
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	/**
	 * isWiFi and isMobile check the type only, so they can be true while still connecting;
	 * isNetworkAvailable also requires isConnected.
	 */
	public static boolean isWiFi(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isMobile(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}
}

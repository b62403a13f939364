/*
 * Reads the Wi-Fi MAC address as text in two ways, through WifiManager or from the wlan0
 * interface, each giving "" rather than null or an exception.
 */
package com.obmevia.zmtfeeds.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;

public class MacUtil {
	/** WifiManager 报告的 MAC，取不到返回 "" **/
	@SuppressLint("HardwareIds")
	public static String getMacAdress(Context context) {
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wm.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	/** wlan0 网卡的 MAC，取不到返回 "" **/
	public static String getLocalMacAddress() {
		try {
			NetworkInterface ni = NetworkInterface.getByName("wlan0");
			// No wlan0 interface or no readable hardware address gives null here and "" below.
			byte[] bytes = ni == null ? null : ni.getHardwareAddress();
			if (bytes == null) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				if (sb.length() > 0) {
					sb.append(':');
				}
				// Each byte is masked to 0..255 and printed as two lowercase hex digits, joined by
				// colons: bytes -1 and 10 give ff:0a.
				sb.append(String.format("%02x", b & 0xFF));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}

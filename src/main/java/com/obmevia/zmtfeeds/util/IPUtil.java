/*
 * Finds the device's IPv4 address as a dotted string.
 */
package com.obmevia.zmtfeeds.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class IPUtil {
	/**
	 * Wi-Fi 下取 WifiManager 的地址，否则取第一个非回环 IPv4 地址；取不到返回 ""
	 */
	public static String getIpAddress(Context context) {
		try {
			if (NetworkUtil.isWiFi(context)) {
				WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				int ip = wm.getConnectionInfo().getIpAddress();
				// 0 means Wi-Fi has no address yet, so the interface scan below runs instead.
				if (ip != 0) {
					return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
				}
			}
			// Interfaces and addresses are taken in the platform's order; the first non-loopback
			// IPv4 one wins.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}
}

/*
 * Returns the last cached fix from the first enabled provider that has one, in the order
 * LocationManager lists them.
 */
package com.obmevia.zmtfeeds.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 最近一次定位；没有权限或没有定位时 getLocation 返回 null
 */
public class Gps {
	private Context context;

	public Gps(Context context) {
		this.context = context;
	}

	@SuppressLint("MissingPermission")
	public Location getLocation() {
		// Any exception, such as a SecurityException without location permission, ends in the null
		// below.
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// No new fix is requested; a cached one of any age is returned as it is.
			for (String provider : lm.getProviders(true)) {
				Location location = lm.getLastKnownLocation(provider);
				if (location != null) {
					return location;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}
}

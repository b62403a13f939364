/*
 * Stateless static helpers that turn input into display or identity strings (a random digit
 * string, a relative age label, an MD5 hex digest) and read facts about the device (app version
 * metadata, installed packages, SDK codes). The only link between methods is showTime, which uses
 * the private getTime to parse its timestamp before taking the difference.
 */
package com.obmevia.zmtfeeds.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class StringUtils {
    /** 获取一个随机的16位数字**/
    public static String getRandom(){
        // Builds the result by concatenating 16 independent digits from 0 to 9, so leading zeros
        // are kept and the length is always 16.
        String session = "";
        for(int i=0;i<16;i++){
            int n=(int)(Math.random()*10);
            session+=String.valueOf(n);
        }
        return session;
    }
    @SuppressLint("SimpleDateFormat") private static long getTime(String s){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A string that doesn't parse leaves d at 0, so callers get the epoch instead of an
		// exception.
		long d = 0;
		try {
			d = sdf.parse(s).getTime();
		} catch (ParseException e) {
		}
		return d; 
    }
	public static String getVersion(Context c){
		// The default is returned only when the lookup throws, for example when the application
		// has no metaData bundle; a bundle without the "versionName" key yields null instead.
		String version = "2.2.0";
		try {
			version = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("versionName");
		} catch (Exception e) {
		}		
		return version;
	}
	/** 检查是否安装应用**/
	public static boolean isApplicationAvilible(Context context,String packageName) {
		PackageManager pm = context.getPackageManager();
		// Scans the whole installed list linearly; a null list from the package manager is treated
		// as "not installed".
		List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				if (packageName.equals(packageInfos.get(i).packageName))
					return true;
			}
		}
		return false;
	}
	@SuppressLint("SimpleDateFormat") public static String showTime(long enterTime, String bTime) {
		// An unparsable bTime gives b = 0, which makes time very large and falls into the final
		// empty-string branch.
		long b = getTime(bTime);
		// Example: enterTime - b = 1,800,000 ms gives 1800 s and "30分钟前"; 7,200,000 ms gives 7200
		// s and "2小时前"; under 60 s gives "0分钟前".
		long time = (enterTime - b) / 1000L;
		// Zero or negative ages (a timestamp at or after enterTime) and ages of four hours or more
		// produce an empty label.
		if (time <= 0) {
			return "";
		}
		if (time < 3600) {
			return time / 60 + "分钟前";
		} else if (time < 3600 * 4) {
			return time / 3600 + "小时前";
		} else
			return "";
	}
	public static String stringToMD5(String str) {
		// Empty input, null and the literal text "null" all hash to the empty string rather than
		// to a digest.
		if (TextUtils.isEmpty(str) || str.equals("null"))
			return "";
		String encryptedData = "";
		try {
			byte[] bytes = null;
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			try {
				bytes = md5.digest(str.getBytes("UTF-8"));
				StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
				for (byte aByte : bytes) {
					// Masking with 0xFF turns the signed byte into 0..255, and values below 16 get
					// a leading zero, so byte 0x0A becomes "0a" and the 16-byte digest always
					// becomes 32 lowercase hex characters.
					int v = aByte & 0xFF;
					if (v < 16)
						stringBuilder.append("0");
					stringBuilder.append(Integer.toHexString(v));
				}
				encryptedData = stringBuilder.toString();
			} catch (UnsupportedEncodingException e) {
			} catch (Exception e) {
			}
		} catch (NoSuchAlgorithmException e) {
		}
		return encryptedData;
	}
	/** 根据等级返回对应的sdk版本号**/
	public static int getApiLevel(int level) {
		// Levels outside 4..8 fall through the switch and keep this ICE_CREAM_SANDWICH (14)
		// default; for example level 6 maps to M (23) and level 8 to O (26).
		int apiLevel = Build.VERSION_CODES.ICE_CREAM_SANDWICH;
		switch (level){
			case 4:
				apiLevel = Build.VERSION_CODES.ICE_CREAM_SANDWICH;
				break;
			case 5:
				apiLevel = Build.VERSION_CODES.LOLLIPOP;
				break;
			case 6:
				apiLevel = Build.VERSION_CODES.M;
				break;
			case 7:
				apiLevel = Build.VERSION_CODES.N;
				break;
			case 8:
				apiLevel = Build.VERSION_CODES.O;
				break;
		}
		return apiLevel;
	}
}

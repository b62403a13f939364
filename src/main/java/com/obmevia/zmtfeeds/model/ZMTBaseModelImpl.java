/*
 * Builds the signed JSON request bodies the feed SDK sends, and maps failure codes onto SDK error
 * codes for a listener. Most body methods read the app key and secret from ZMTUserDAO, take the
 * current time in seconds, serialize a data object with a Gson that does not escape HTML, sign
 * MD5(timestamp + secret + data JSON) and wrap key, timestamp, sign and data in one envelope.
 * getDevice, getWifiAps and getGps gather the device, network and location parts and return null
 * on failure, and Gson then leaves that part out of the body. Body methods swallow exceptions and
 * return null, except getConfigCommonBody, which returns an empty string.
 */
package com.obmevia.zmtfeeds.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZNFErrorCode;
import com.obmevia.zmtfeeds.dao.ActionsEntity;
import com.obmevia.zmtfeeds.dao.WinnoticeEntity;
import com.obmevia.zmtfeeds.model.request.ZMTAdParamsRequest;
import com.obmevia.zmtfeeds.model.request.ZMTConfigDataRequest;
import com.obmevia.zmtfeeds.model.request.ZMTConfigRequest;
import com.obmevia.zmtfeeds.model.request.ZMTContentParamsRequest;
import com.obmevia.zmtfeeds.model.request.ZMTDataListDataRequest;
import com.obmevia.zmtfeeds.model.request.ZMTDataListRequest;
import com.obmevia.zmtfeeds.model.request.ZMTDeviceRequest;
import com.obmevia.zmtfeeds.model.request.ZMTGeneralLogDataRequest;
import com.obmevia.zmtfeeds.model.request.ZMTGeneralLogDetailPageRequest;
import com.obmevia.zmtfeeds.model.request.ZMTGeneralLogListPageRequest;
import com.obmevia.zmtfeeds.model.request.ZMTGeneralLogRequest;
import com.obmevia.zmtfeeds.model.request.ZMTGpsRequest;
import com.obmevia.zmtfeeds.model.request.ZMTLogReturnDataRequest;
import com.obmevia.zmtfeeds.model.request.ZMTLogReturnLogRequest;
import com.obmevia.zmtfeeds.model.request.ZMTLogReturnRequest;
import com.obmevia.zmtfeeds.model.request.ZMTNetworkRequest;
import com.obmevia.zmtfeeds.model.request.ZMTScreenSizeRequest;
import com.obmevia.zmtfeeds.model.request.ZMTUdidRequest;
import com.obmevia.zmtfeeds.model.request.ZMTWifiApsRequest;
import com.obmevia.zmtfeeds.util.CellInfo;
import com.obmevia.zmtfeeds.util.DeviceUtil;
import com.obmevia.zmtfeeds.util.Gps;
import com.obmevia.zmtfeeds.util.IPUtil;
import com.obmevia.zmtfeeds.util.ImeiUtil;
import com.obmevia.zmtfeeds.util.MacUtil;
import com.obmevia.zmtfeeds.util.MobileUtil;
import com.obmevia.zmtfeeds.util.NetworkUtil;
import com.obmevia.zmtfeeds.util.StringUtils;
import com.obmevia.zmtfeeds.util.UtilTool;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ZMTBaseModelImpl {

	/**
	 * Collects OS version, brand, model, screen size and identifiers into one device request; any
	 * Exception or NoClassDefFoundError gives null instead. The IMEI is sent both as is and as its
	 * MD5, and the MAC falls back to MacUtil.getLocalMacAddress when the first lookup gives null
	 * or an empty string.
	 */
	private ZMTDeviceRequest getDevice(Context mContext) {
		ZMTDeviceRequest zmtDeviceRequest = null;
		try {
			String osVersion = Build.VERSION.RELEASE + "";
			String brand = Build.BRAND;
			String model = Build.MODEL;
			ZMTScreenSizeRequest zmtScreenSizeRequest = new ZMTScreenSizeRequest(DeviceUtil.getWidthHeight(mContext)[0],
					DeviceUtil.getWidthHeight(mContext)[1]);

			String imei = ImeiUtil.getImei(mContext);
			String md5_imei = StringUtils.stringToMD5(imei);
			String mac = MacUtil.getMacAdress(mContext);
			if (mac == null || mac.equals("")) {
				mac = MacUtil.getLocalMacAddress();
			}
			String android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

			ZMTUdidRequest zmtUdidRequest = new ZMTUdidRequest(imei, md5_imei, mac, android_id);
			zmtDeviceRequest = new ZMTDeviceRequest("1","1",osVersion, brand, model, zmtScreenSizeRequest, zmtUdidRequest);
		} catch (NoClassDefFoundError | Exception e) {
		}
		return zmtDeviceRequest;
	}

	/**
	 * Builds the network part: connection flag, network type, operator code, first cell id, IP and
	 * user agent. Every branch of the connectivity check sets the operator from
	 * MobileUtil.getMobileName and the cell id from the first CellInfo, so the cell id stays empty
	 * only when UtilTool.init returns null or an empty list.
	 */
	private ZMTNetworkRequest getWifiAps(Context mContext) {
		ZMTNetworkRequest zmtNetworkRequest = null;
		try {
			int isConnected = NetworkUtil.isNetworkAvailable(mContext) ? 1 : 0;
			int type = MobileUtil.GetNetworkType(mContext);
			int operator = 0;
			String cellId = "";
			ArrayList<CellInfo> listCell = UtilTool.init(mContext);
			if (isConnected == 1) {
				if (NetworkUtil.isWiFi(mContext)) {
					operator = MobileUtil.getMobileName(mContext);
					if (listCell != null && listCell.size() > 0)
						cellId = listCell.get(0).getCellId() + "";
				} else if (NetworkUtil.isMobile(mContext)) {
					operator = MobileUtil.getMobileName(mContext);
					if (listCell != null && listCell.size() > 0)
						cellId = listCell.get(0).getCellId() + "";

				}
			} else {
				operator = MobileUtil.getMobileName(mContext);
				if (listCell != null && listCell.size() > 0)
					cellId = listCell.get(0).getCellId() + "";
			}
			String ipAdress = IPUtil.getIpAddress(mContext);
			// TextUtils.isEmpty covers both null and empty, so the IP field is never blank.
			if (TextUtils.isEmpty(ipAdress)) {
				ipAdress = "0.0.0.0";
			}
			// The fifth argument and the Wi-Fi AP entry are filled with empty strings, zero and
			// false rather than read from the device.
			zmtNetworkRequest = new ZMTNetworkRequest(ipAdress, type, operator, cellId, "",
					 new ZMTWifiApsRequest("", 0, "", false), ZMTUserDAO.getInstance(mContext).getUserAgent());
		} catch (NoClassDefFoundError | Exception e) {
		}
		return zmtNetworkRequest;
	}

	/**
	 * Builds the feed list body from paging values and category ids plus the device, network and
	 * GPS parts; pageSize, pageNum and catIds pass through unchecked.
	 */
	public String getAdCommonBody(Context mContext, int pageSize, int pageNum, ArrayList<String> catIds) {

		String jsonBody = null;
		try {
			ZMTUserDAO zmtUserDAO = ZMTUserDAO.getInstance(mContext);

			String authTokens = zmtUserDAO.getAppKey();
			// Seconds, not milliseconds; this one value goes into both the signed text and the
			// envelope, so they always match.
			long timestamp = System.currentTimeMillis() / 1000;

			ZMTContentParamsRequest zMTContentParamsRequest = new ZMTContentParamsRequest(pageSize,pageNum, catIds);
			ZMTDeviceRequest zmtDeviceRequest = getDevice(mContext);
			ZMTNetworkRequest zMTNetworkRequest = getWifiAps(mContext);
			ZMTGpsRequest zMTGpsRequest = getGps(mContext);
			ZMTAdParamsRequest zMTAdParamsRequest = new ZMTAdParamsRequest();
			ZMTDataListDataRequest zMTDataListDataRequest =new ZMTDataListDataRequest(zMTContentParamsRequest,zmtDeviceRequest,zMTNetworkRequest,zMTGpsRequest,zMTAdParamsRequest);
			GsonBuilder gb = new GsonBuilder();
			gb.disableHtmlEscaping();
			Gson gson = gb.create();
			String str = gson.toJson(zMTDataListDataRequest);

			// The signed text is the data JSON made by this same Gson, which serializes the data
			// again inside the envelope; with timestamp 100, secret s and data {} the sign is the
			// MD5 of 100s{}.
			String signAndroid = timestamp + zmtUserDAO.getAppSecret() + str;
			String sign = StringUtils.stringToMD5(signAndroid);
			jsonBody = gson.toJson(new ZMTDataListRequest(authTokens, timestamp, sign, zMTDataListDataRequest));
		} catch (Exception e) {
		}
		return jsonBody;
	}

	public String getCommonBody(Context mContext) {
		String jsonBody = null;
		try {
			ZMTUserDAO zmtUserDAO = ZMTUserDAO.getInstance(mContext);
			String authTokens = zmtUserDAO.getAppKey();
			long timestamp = System.currentTimeMillis() / 1000;

			// With no data section the sign covers only timestamp and secret, so timestamp 100 and
			// secret s sign the text 100s.
			String sign = StringUtils.stringToMD5(timestamp + zmtUserDAO.getAppSecret());
			jsonBody = new Gson().toJson(new ZMTCommonBody(authTokens, timestamp, sign));
		} catch (Exception e) {
		}
		return jsonBody;
	}

	/**
	 * Config body with only the device part filled; the other three data slots are null and Gson
	 * omits them. Unlike the other body methods it returns an empty string, not null, when
	 * building fails.
	 */
	public String getConfigCommonBody(Context mContext) {
		String jsonBody = "";
		try {
			ZMTUserDAO zmtUserDAO = ZMTUserDAO.getInstance(mContext);
			String auth_tokens =  "";
			if (zmtUserDAO != null)
				auth_tokens = zmtUserDAO.getAppKey();
			long timestamp = System.currentTimeMillis() / 1000;
			ZMTDeviceRequest zmtDeviceRequest=getDevice(mContext);

			ZMTConfigDataRequest zMTConfigDataRequest = new ZMTConfigDataRequest(zmtDeviceRequest,null,null,null);
			GsonBuilder gb = new GsonBuilder();
			gb.disableHtmlEscaping();
			Gson gson = gb.create();
			String str = gson.toJson(zMTConfigDataRequest);
			String signAndroid = timestamp + zmtUserDAO.getAppSecret() + str;
			String sign = StringUtils.stringToMD5(signAndroid);
			jsonBody = gson.toJson(new ZMTConfigRequest(auth_tokens, timestamp, sign, zMTConfigDataRequest));
		} catch (Exception e) {
		}
		return jsonBody;
	}

	/**
	 * Reports the list-page and detail-page view and stay counters kept in ZMTLogDAO, together
	 * with the device identifiers.
	 */
	public String getGeneralLogBody(Context mContext) {
		String jsonBody = null;
		try {
			ZMTUserDAO zmtUserDAO = ZMTUserDAO.getInstance(mContext);
			String auth_tokens = zmtUserDAO.getAppKey();
			long timestamp = System.currentTimeMillis() / 1000;
			String imei = ImeiUtil.getImei(mContext);
			String md5_imei = StringUtils.stringToMD5(imei);
			String mac = MacUtil.getMacAdress(mContext);
			if (mac == null || mac.equals("")) {
				mac = MacUtil.getLocalMacAddress();
			}
			String android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			ZMTUdidRequest zMTUdidRequest = new ZMTUdidRequest(imei, md5_imei, mac, android_id);
			ZMTLogDAO mLogDAO = ZMTLogDAO.getInstance(mContext);

			ZMTGeneralLogListPageRequest zMTGeneralLogListPageRequest = new ZMTGeneralLogListPageRequest(
					mLogDAO.getList_page_pv(), mLogDAO.getList_page_stay());
			ZMTGeneralLogDetailPageRequest zMTGeneralLogDetailPageRequest = new ZMTGeneralLogDetailPageRequest(
					mLogDAO.getDetail_page_pv(), mLogDAO.getDetail_page_stay());

			ZMTGeneralLogDataRequest zmtGeneralLogDataRequest = new ZMTGeneralLogDataRequest(zMTUdidRequest, zMTGeneralLogListPageRequest,
					zMTGeneralLogDetailPageRequest);
			// Counters are cleared once copied into the request and before serialization and
			// signing, so each count is sent once; if a later step throws, they are already
			// cleared and the method returns null.
			mLogDAO.clear();
			GsonBuilder gb = new GsonBuilder();
			gb.disableHtmlEscaping();
			Gson gson = gb.create();
			String str = gson.toJson(zmtGeneralLogDataRequest);
			String signAndroid = timestamp + zmtUserDAO.getAppSecret() + str;
			String sign = StringUtils.stringToMD5(signAndroid);
			jsonBody = gson.toJson(new ZMTGeneralLogRequest(auth_tokens, timestamp, sign, zmtGeneralLogDataRequest));
		} catch (Exception e) {
		}
		return jsonBody;
	}

	/**
	 * Reads the current location through Gps; if that throws, both coordinates stay 0.0, though a
	 * failure on the second getLocation call keeps the latitude already read. The timestamp is in
	 * seconds and the first argument is always 1.
	 */
	public ZMTGpsRequest getGps(Context mContext) {
		ZMTGpsRequest result = null;
		try {
			double latitude = 0.0;
			double longitude;
			try {
				Gps gps = new Gps(mContext);
				latitude = gps.getLocation().getLatitude();
				longitude = gps.getLocation().getLongitude();
			} catch (Exception e) {
				longitude = 0.0;
			}
			long sTime = System.currentTimeMillis() / 1000;

			// 构造参数顺序为经度在前、纬度在后
			result = new ZMTGpsRequest(1, longitude, latitude, sTime);
		} catch (NoClassDefFoundError | Exception e) {

		}
		return result;
	}

	/**
	 * Turns stored actions into log entries, one per ActionsEntity in list order, keeping request
	 * id, item type, item id, action and action time. An empty list gives a body with no entries;
	 * a null list throws inside the try and yields null.
	 */
	public String getLogCommonBody(Context mContext, ArrayList<ActionsEntity> actions) {
		String jsonBody = null;
		try {
			ZMTUserDAO zmtUserDAO = ZMTUserDAO.getInstance(mContext);
			String auth_tokens = zmtUserDAO.getAppKey();
			long timestamp = System.currentTimeMillis() / 1000;
			String imei = ImeiUtil.getImei(mContext);
			String md5_imei = StringUtils.stringToMD5(imei);
			String mac = MacUtil.getMacAdress(mContext);
			if (mac == null || mac.equals("")) {
				mac = MacUtil.getLocalMacAddress();
			}
			String android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			ZMTUdidRequest zMTUdidRequest = new ZMTUdidRequest(imei, md5_imei, mac, android_id);

			ArrayList<ZMTLogReturnLogRequest> list = new ArrayList<>();
			for (ActionsEntity action : actions) {
				String requestId = action.getRequestId();
				int itemType = action.getItemType();
				String itemId = action.getItemId();
				int actionX = action.getAction();
				long actionTime = action.getActionTime();

				Type type = new TypeToken<ArrayList<WinnoticeEntity>>() {
				}.getType();
				Gson gson = new Gson();
				ArrayList<WinnoticeEntity> list_winnotice = gson.fromJson(action.getWinnotice(), type);

				list.add(new ZMTLogReturnLogRequest(requestId, itemType, itemId, actionX, actionTime));
			}
			ZMTLogReturnDataRequest zmtLogReturnDataRequest = new ZMTLogReturnDataRequest(zMTUdidRequest, list);
			// 序列化
			GsonBuilder gb = new GsonBuilder();
			gb.disableHtmlEscaping();
			Gson gson = gb.create();
			String str = gson.toJson(zmtLogReturnDataRequest);
			String signAndroid = timestamp + zmtUserDAO.getAppSecret() + str;
			String sign = StringUtils.stringToMD5(signAndroid);
			jsonBody = gson.toJson(new ZMTLogReturnRequest(auth_tokens, timestamp, sign, zmtLogReturnDataRequest));

		} catch (Exception e) {
		}
		return jsonBody;
	}

	/**
	 * Logs one action on an ad as a single entry with item type 2. The item id joins ad id and
	 * landing URL with a colon, so ad id 42 with landing URL u gives 42:u, and the action time is
	 * the moment of this call in seconds.
	 */
	public String getLogNewsBody(Context mContext, ZMTNFAdInfo adInfo, int action) {
		String jsonBody = null;
		try {
			ZMTUserDAO zmtUserDAO = ZMTUserDAO.getInstance(mContext);
			String auth_tokens = zmtUserDAO.getAppKey();
			long timestamp = System.currentTimeMillis() / 1000;
			String imei = ImeiUtil.getImei(mContext);
			String md5_imei = StringUtils.stringToMD5(imei);
			String mac = MacUtil.getMacAdress(mContext);
			if (mac == null || mac.equals("")) {
				mac = MacUtil.getLocalMacAddress();
			}
			String android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			ZMTUdidRequest zMTUdidRequest = new ZMTUdidRequest(imei, md5_imei, mac, android_id);

			ArrayList<ZMTLogReturnLogRequest> list = new ArrayList<>();

				String requestId = adInfo.getRequestId();
				int itemType = 2;
				String itemId = adInfo.getAdId()+":"+adInfo.getLandingUrl();
				long actionTime = System.currentTimeMillis()/1000;

				list.add(new ZMTLogReturnLogRequest(requestId, itemType, itemId, action, actionTime));

			ZMTLogReturnDataRequest zmtLogReturnDataRequest = new ZMTLogReturnDataRequest(zMTUdidRequest, list);
			// 序列化
			GsonBuilder gb = new GsonBuilder();
			gb.disableHtmlEscaping();
			Gson gson = gb.create();
			String str = gson.toJson(zmtLogReturnDataRequest);
			String signAndroid = timestamp + zmtUserDAO.getAppSecret() + str;
			String sign = StringUtils.stringToMD5(signAndroid);
			jsonBody = gson.toJson(new ZMTLogReturnRequest(auth_tokens, timestamp, sign, zmtLogReturnDataRequest));

		} catch (Exception e) {
		}
		return jsonBody;
	}

	/**
	 * Reads the versionName meta-data entry of the host app, keeping 2.2.0 when the lookup throws
	 * or there is no meta-data bundle; a bundle without that key makes Bundle.getString return
	 * null, which is then returned.
	 */
	public String getVersion(Context mContext) {
		String version = "2.2.0";
		try {
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA);
			version = appInfo.metaData.getString("versionName");
		} catch (Exception e) {
		}
		return version;
	}

	/**
	 * Turns a failure code into an SDK error: 400 and 401 become an SDK error, 403 a bad-account
	 * error, 500 and 501 a server error and 599 the no-more-news error, each with a fixed message;
	 * any other code passes on with the caller's message. A null listener means nothing happens.
	 */
	public void setError(ZMTNetResponseListener listener, int code, String error) {
		if (listener != null) {
			if (code == 400 || code == 401) {
				listener.onFailure(ZNFErrorCode.ZNFSDKError.value(), "SDK 内部错误");
			} else if (code == 403) {
				listener.onFailure(ZNFErrorCode.ZNFBadAccountError.value(),
						"非法账户错误（appId 或 secretKey 错误、账户已失效等）");
			} else if (code == 500 || code == 501) {
				listener.onFailure(ZNFErrorCode.ZNFServerError.value(), "服务器端错误");
			} else if (code == 599) {
				listener.onFailure(ZNFErrorCode.ZNFNoMoreNewsError.value(), "获取不到更多新闻");
			} else {
				listener.onFailure(code, error);
			}
		}
	}
}

/*
 * Wraps the private preferences file "zmtfeedssdk_user" with a getter and setter per stored
 * setting: SDK credentials and user agent, network and upload timings, data-collection flags, URL
 * prefixes, ad and refresh options, detail-page scripts and the last list refresh time. Every
 * setter writes through the one shared editor and then calls commit, which writes synchronously,
 * so the value is stored when the setter returns. The keep interval, retry count, the four upload
 * flags, cache clearing and the two ad-size settings have only setters here. getInstance hands out
 * one shared instance.
 */
package com.obmevia.zmtfeeds.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 账户与远程配置
 */
public class ZMTUserDAO {
    private static ZMTUserDAO mInstance;
    private SharedPreferences preference;
    private SharedPreferences.Editor editor;

    /**
     * Key names inside the preferences file; renaming one loses any value already stored under the
     * old name.
     */
    private String APP_KEY = "APP_KEY";
    private String APP_SECRET = "APP_SECRET";
    private String USER_AGENT = "USER_AGENT";
    private String TIMEOUT_INTERVAL = "TIMEOUT_INTERVAL";
    private String UPLOAD_TIMER = "UPLOAD_TIMER";
    private String MAX_KEEP_INTERVAL = "MAX_KEEP_INTERVAL";
    private String MAX_RETRY_TIMES = "MAX_RETRY_TIMES";
    private String SHOULD_UPLOAD_DEVICE = "SHOULD_UPLOAD_DEVICE";
    private String SHOULD_UPLOAD_NETWORK = "SHOULD_UPLOAD_NETWORK";
    private String SHOULD_UPLOAD_GPS = "SHOULD_UPLOAD_GPS";
    private String SHOULD_UPLOAD_APP_LIST = "SHOULD_UPLOAD_APP_LIST";
    private String SHOULD_CLEAR_CACHED_FEEDS = "SHOULD_CLEAR_CACHED_FEEDS";
    private String IMAGE_URL_PREFIX_OF_IMAGE_SET = "IMAGE_URL_PREFIX_OF_IMAGE_SET";
    private String IMAGE_URL_PREFIX_OF_VIDEO = "IMAGE_URL_PREFIX_OF_VIDEO";
    private String AD_BIG_IMAGE_WIDTH_MIN = "AD_BIG_IMAGE_WIDTH_MIN";
    private String CALC_AD_SIZE_BY_REAL_IMAGE = "CALC_AD_SIZE_BY_REAL_IMAGE";
    private String REFRESH_INTERVAL = "REFRESH_INTERVAL";
    private String JS_IN_DETAIL_PAGE = "JS_IN_DETAIL_PAGE";
    private String FRESH_TIME = "FRESH_TIME";

    @SuppressLint("CommitPrefEdits")
    public ZMTUserDAO(Context context) {
        preference = context.getSharedPreferences("zmtfeedssdk_user", Context.MODE_PRIVATE);
        // One editor is reused by every setter; because each setter commits at once, edits are
        // never batched.
        editor = preference.edit();
    }

    /**
     * The first caller's Context builds the instance; Contexts passed on later calls are ignored.
     */
    public static ZMTUserDAO getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ZMTUserDAO.class) {
                if (mInstance == null) {
                    mInstance = new ZMTUserDAO(context);
                }
            }
        }
        return mInstance;
    }

    public String getAppKey() {
        // Empty string until setAppKey has been called; the secret and the user agent behave the
        // same way.
        return preference.getString(APP_KEY, "");
    }

    public void setAppKey(String appKey) {
        editor.putString(APP_KEY, appKey);
        editor.commit();
    }

    public String getAppSecret() {
        return preference.getString(APP_SECRET, "");
    }

    public void setAppSecret(String appSecret) {
        editor.putString(APP_SECRET, appSecret);
        editor.commit();
    }

    public String getUserAgent() {
        return preference.getString(USER_AGENT, "");
    }

    public void setUserAgent(String userAgent) {
        editor.putString(USER_AGENT, userAgent);
        editor.commit();
    }

    /**
     * 秒，默认 30
     */
    public int getTimeoutInterval() {
        return preference.getInt(TIMEOUT_INTERVAL, 30);
    }

    public void setTimeoutInterval(int timeoutInterval) {
        editor.putInt(TIMEOUT_INTERVAL, timeoutInterval);
        editor.commit();
    }

    /**
     * 秒，默认 60
     */
    public int getUploadTimer() {
        return preference.getInt(UPLOAD_TIMER, 60);
    }

    public void setUploadTimer(int uploadTimer) {
        editor.putInt(UPLOAD_TIMER, uploadTimer);
        editor.commit();
    }

    public void setMaxKeepInterval(long maxKeepInterval) {
        // Stored as a long, unlike the int timings above.
        editor.putLong(MAX_KEEP_INTERVAL, maxKeepInterval);
        editor.commit();
    }

    public void setMaxRetryTimes(int maxRetryTimes) {
        editor.putInt(MAX_RETRY_TIMES, maxRetryTimes);
        editor.commit();
    }

    public void setShouldUploadDevice(boolean shouldUploadDevice) {
        editor.putBoolean(SHOULD_UPLOAD_DEVICE, shouldUploadDevice);
        editor.commit();
    }

    public void setShouldUploadNetwork(boolean shouldUploadNetwork) {
        editor.putBoolean(SHOULD_UPLOAD_NETWORK, shouldUploadNetwork);
        editor.commit();
    }

    public void setShouldUploadGps(boolean shouldUploadGps) {
        editor.putBoolean(SHOULD_UPLOAD_GPS, shouldUploadGps);
        editor.commit();
    }

    public void setShouldUploadAppList(boolean shouldUploadAppList) {
        editor.putBoolean(SHOULD_UPLOAD_APP_LIST, shouldUploadAppList);
        editor.commit();
    }

    public void setShouldClearCachedFeeds(boolean shouldClearCachedFeeds) {
        editor.putBoolean(SHOULD_CLEAR_CACHED_FEEDS, shouldClearCachedFeeds);
        editor.commit();
    }

    public String getImageURLPrefixOfImageSet() {
        return preference.getString(IMAGE_URL_PREFIX_OF_IMAGE_SET, "https:");
    }

    public void setImageURLPrefixOfImageSet(String imageURLPrefixOfImageSet) {
        editor.putString(IMAGE_URL_PREFIX_OF_IMAGE_SET, imageURLPrefixOfImageSet);
        editor.commit();
    }

    public String getImageURLPrefixOfVideo() {
        // Same default for video; the parser applies it to both the thumbnail and the video URL.
        return preference.getString(IMAGE_URL_PREFIX_OF_VIDEO, "https:");
    }

    public void setImageURLPrefixOfVideo(String imageURLPrefixOfVideo) {
        editor.putString(IMAGE_URL_PREFIX_OF_VIDEO, imageURLPrefixOfVideo);
        editor.commit();
    }

    public void setAdBigImageWidthMin(int adBigImageWidthMin) {
        editor.putInt(AD_BIG_IMAGE_WIDTH_MIN, adBigImageWidthMin);
        editor.commit();
    }

    public void setCalcAdSizeByRealImage(boolean calcAdSizeByRealImage) {
        editor.putBoolean(CALC_AD_SIZE_BY_REAL_IMAGE, calcAdSizeByRealImage);
        editor.commit();
    }

    /**
     * 列表自动刷新间隔，秒
     */
    public int getRefreshInterval() {
        // 0 when no interval has been stored.
        return preference.getInt(REFRESH_INTERVAL, 0);
    }

    public void setRefreshInterval(int refreshInterval) {
        editor.putInt(REFRESH_INTERVAL, refreshInterval);
        editor.commit();
    }

    /**
     * 未设置时返回空列表
     */
    public List<ZMTConfigJsInDetailPage> getJsInDetailPage() {
        // An unset key reads as "", which Gson parses to null, so the check below returns a fresh
        // empty list; stored text that is not valid JSON makes fromJson throw JsonSyntaxException.
        List<ZMTConfigJsInDetailPage> list = new Gson().fromJson(preference.getString(JS_IN_DETAIL_PAGE, ""),
                new TypeToken<ArrayList<ZMTConfigJsInDetailPage>>() {
                }.getType());
        return list == null ? new ArrayList<ZMTConfigJsInDetailPage>() : list;
    }

    public void setJsInDetailPage(List<ZMTConfigJsInDetailPage> jsInDetailPage) {
        // A null list is stored as the text "null", which Gson reads back as null, so the getter
        // then returns an empty list.
        editor.putString(JS_IN_DETAIL_PAGE, new Gson().toJson(jsInDetailPage));
        editor.commit();
    }

    /**
     * 上次刷新列表的时间，毫秒
     */
    public long getFreshTime() {
        // 0 means no refresh time has been stored.
        return preference.getLong(FRESH_TIME, 0);
    }

    public void setFreshTime(long freshTime) {
        editor.putLong(FRESH_TIME, freshTime);
        editor.commit();
    }
}

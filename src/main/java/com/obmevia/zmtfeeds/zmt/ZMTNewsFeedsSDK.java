/*
 * Serves as the static entry point of a news-feed SDK. A Builder records the app key and secret,
 * stores the context in a shared static field, and creates the single instance. It then clears the
 * cached data when the SDK version changes, fetches the remote configuration into ZMTUserDAO and
 * starts ZMTService. Instance methods load channels and news through ZMTFeedsModelImpl and pass
 * the results to the caller's listener. They also fire impression and click tracking URLs, one
 * AsyncTask per URL on the shared thread pool, and send ad log returns.
 */
package com.obmevia.zmtfeeds.zmt;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.api.ZNFAdInteractionType;
import com.obmevia.zmtfeeds.listen.ZMTNFTHttpRequestListener;
import com.obmevia.zmtfeeds.model.AdTracking;
import com.obmevia.zmtfeeds.model.ZMTAppConfigInfo;
import com.obmevia.zmtfeeds.model.ZMTBizLogBean;
import com.obmevia.zmtfeeds.model.ZMTDataDAO;
import com.obmevia.zmtfeeds.model.ZMTFeedsModel;
import com.obmevia.zmtfeeds.model.ZMTFeedsModelImpl;
import com.obmevia.zmtfeeds.model.ZMTNetResponseListener;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.service.ZMTService;
import com.obmevia.zmtfeeds.util.CodeUtil;
import com.obmevia.zmtfeeds.util.StringUtils;
import com.obmevia.zmtfeeds.util.ThemUtil;

import java.util.ArrayList;

public class ZMTNewsFeedsSDK {
    /**
     * Holds the single instance. It is volatile so the double-checked locking in build publishes a
     * fully constructed object to other threads.
     */
    private static volatile ZMTNewsFeedsSDK sdkInstance;

    /**
     * Holds the context shared by every instance method and task. Only build assigns it, so a call
     * made before a successful build uses a null context.
     */
    private static Context context;
    private static String TAG = ZMTNewsFeedsSDK.class.getSimpleName();

    /**
     * Reads nothing from the builder, because build copies the context, key and secret out to the
     * static field and ZMTUserDAO itself.
     */
    private ZMTNewsFeedsSDK(Builder builder) {
    }

    /**
     * Stores the WebView user agent, then requests the app configuration and copies the accepted
     * values into ZMTUserDAO. A failed request, a null config or a null section leaves the earlier
     * stored values in place.
     */
    private void getConfig() {

        final ZMTUserDAO zmtUserDAO = ZMTUserDAO.getInstance(context);

        // 获取UserAgent
        try {
            // A throwaway WebView is built only to read its default user agent string, and it is
            // destroyed right after. If anything throws, the error is swallowed and no user agent
            // is stored.
            WebView webview = new WebView(context);
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            String userAgent = webSettings.getUserAgentString();
            zmtUserDAO.setUserAgent(userAgent);
            webview.destroy();
        } catch (Exception e) {

        }
        

        ZMTFeedsModel zmtFeedsModel = new ZMTFeedsModelImpl();
        zmtFeedsModel.netAppConfig(context, new ZMTNetResponseListener<ZMTAppConfigInfo>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onSuccess(ZMTAppConfigInfo zmtAppConfigInfo) {
                if (null != zmtAppConfigInfo.getConfig()) {
                    Log.i(TAG, "获取配置成功");
                    if (null != zmtAppConfigInfo.getConfig().getBizLog()) {
                        ZMTBizLogBean bizLogBean = zmtAppConfigInfo.getConfig().getBizLog();
                        // 上报配置
                        int uploadTimer = bizLogBean.getUploadTimer();
                        // Only values from 30 to 3600 inclusive are saved. A value outside that
                        // range, such as 10, keeps whatever was stored before.
                        if (uploadTimer >= 30 && uploadTimer <= 60 * 60) {
                            zmtUserDAO.setUploadTimer(uploadTimer);
                        }

                        long maxKeepInterval = bizLogBean.getMaxKeepInterval();
                        // Accepts 86400 to 2592000 inclusive (24*60*60 and 30*24*60*60). Anything
                        // else is ignored.
                        if (maxKeepInterval >= 24 * 60 * 60 && maxKeepInterval <= 30 * 24 * 60 * 60) {
                            zmtUserDAO.setMaxKeepInterval(maxKeepInterval);
                        }

                        int maxRetryTimes = bizLogBean.getMaxRetryTimes();
                        // Retry counts from 1 to 5 inclusive are kept; 0 or 6 leave the stored
                        // count unchanged.
                        if (maxRetryTimes >= 1 && maxRetryTimes <= 5) {
                            zmtUserDAO.setMaxRetryTimes(maxRetryTimes);
                        }

                        boolean shouldUploadDevice = bizLogBean.getShouldUploadDevice();
                        zmtUserDAO.setShouldUploadDevice(shouldUploadDevice);

                        boolean shouldUploadNetwork = bizLogBean.getShouldUploadNetwork();
                        zmtUserDAO.setShouldUploadNetwork(shouldUploadNetwork);

                        boolean shouldUploadGps = bizLogBean.getShouldUploadGps();
                        zmtUserDAO.setShouldUploadGps(shouldUploadGps);

                        boolean shouldUploadAppList = bizLogBean.getShouldUploadAppList();
                        zmtUserDAO.setShouldUploadAppList(shouldUploadAppList);

                        boolean shouldClearCachedFeeds = bizLogBean.getShouldClearCachedFeeds();
                        zmtUserDAO.setShouldClearCachedFeeds(shouldClearCachedFeeds);
                        ZMTDataDAO zmtDataDAO = ZMTDataDAO.getInstance(context);
                        // The clear flag is stored first and then acted on at once. A true value
                        // wipes ZMTDataDAO on every successful config fetch that carries it.
                        if (shouldClearCachedFeeds) {
                            zmtDataDAO.clear();
                        }

                        // 图集前缀
                        String imageURLPrefixOfImageSet = bizLogBean.getImageURLPrefixOfImageSet();
                        // An empty prefix from the server falls back to "https:" so that a prefix
                        // is always stored. The video prefix below follows the same rule.
                        if (CodeUtil.isEmpty(imageURLPrefixOfImageSet)) {
                            imageURLPrefixOfImageSet = "https:";
                        }
                        zmtUserDAO.setImageURLPrefixOfImageSet(imageURLPrefixOfImageSet);

                        // 视频前缀
                        String imageURLPrefixOfVideo = bizLogBean.getImageURLPrefixOfVideo();
                        if (CodeUtil.isEmpty(imageURLPrefixOfVideo)) {
                            imageURLPrefixOfVideo = "https:";
                        }
                        zmtUserDAO.setImageURLPrefixOfVideo(imageURLPrefixOfVideo);
                    }

                    // Unlike the bizLog and network values, the UI values are stored without any
                    // range check.
                    if (null != zmtAppConfigInfo.getConfig().getUi()) {
                        zmtUserDAO.setAdBigImageWidthMin(zmtAppConfigInfo.getConfig().getUi().getAdBigImageWidthMin());
                        zmtUserDAO.setCalcAdSizeByRealImage(zmtAppConfigInfo.getConfig().getUi().getCalcAdSizeByRealImage());
                        zmtUserDAO.setRefreshInterval(zmtAppConfigInfo.getConfig().getUi().getRefreshInterval());
                        zmtUserDAO.setJsInDetailPage(zmtAppConfigInfo.getConfig().getUi().getJsInDetailPage());
                    }

                    if (null != zmtAppConfigInfo.getConfig().getNetwork()) {
                        int timeoutInterval = zmtAppConfigInfo.getConfig().getNetwork().getTimeoutInterval();
                        // Timeouts from 10 to 60 inclusive are stored; other values keep the
                        // previous timeout.
                        if (timeoutInterval >= 10 && timeoutInterval <= 60) {
                            zmtUserDAO.setTimeoutInterval(timeoutInterval);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends one tracking URL per task through netPostWinNoticeUrlNews. Both listener callbacks are
     * empty, so the caller never learns of the outcome.
     */
    private class PostWinUrlTask extends AsyncTask<String, Void, String> {
        private ZMTFeedsModel zmtFeedsModel;

        public PostWinUrlTask() {
            this.zmtFeedsModel = new ZMTFeedsModelImpl();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(final String... params) {
            // Only params[0] is sent, so each URL needs its own task instance.
            zmtFeedsModel.netPostWinNoticeUrlNews(context, params[0], new ZMTNetResponseListener<Integer>() {
                @Override
                public void onFailure(int statusCode, String errorMsg) {

                }

                @Override
                public void onSuccess(Integer integer) {

                }
            });
            // The returned string is a placeholder; onPostExecute does nothing with it.
            return "";
        }

        @Override
        protected void onPostExecute(String res) {
        }
    }

    /**
     * Returns the existing instance. Otherwise it logs an error and builds one with an empty key
     * and secret, which also runs the version check, the config fetch and the service start. With
     * a null context, build returns null and so does this method.
     */
    public static ZMTNewsFeedsSDK getInstance(Context context) {
        ZMTNewsFeedsSDK instance;
        if (null == ZMTNewsFeedsSDK.sdkInstance) {
            Log.e(TAG, "请检查是都配置了AppKey和AppSecret");
            // This fallback writes "" over any key and secret stored earlier in ZMTUserDAO.
            instance = new ZMTNewsFeedsSDK.Builder().setContext(context).setAppKey("").setAppSecret("").build();
        } else {
            instance = ZMTNewsFeedsSDK.sdkInstance;
        }

        return instance;
    }

    public static final class Builder {
        private Context context;
        private String app_key;
        private String app_secret;

        public Builder() {
            // The builder keeps its own context, so a new Builder leaves the SDK's one alone.
            // setContext has to be called after the constructor, or build returns null.
            context = null;
            app_key = null;
            app_secret = null;
        }

        /**
         * Needs setContext to have been called. Each call overwrites the static context and the
         * stored key and secret, even when the instance already exists.
         */
        public ZMTNewsFeedsSDK build() {
            if (null == context) {
                Log.e(TAG, "Context cannot be null!");
                return null;
            }
            ZMTNewsFeedsSDK.context = context;
            Log.e(TAG, "build success");

            // 保存key和secret
            ZMTUserDAO zmtUserDAO = ZMTUserDAO.getInstance(context);
            zmtUserDAO.setAppKey(this.app_key);
            zmtUserDAO.setAppSecret(this.app_secret);

            // The outer null check skips the lock once the instance exists, and the inner check
            // stops two racing threads from each creating one.
            if (sdkInstance == null) {
                synchronized (ZMTNewsFeedsSDK.class) {
                    if (sdkInstance == null) {
                        sdkInstance = new ZMTNewsFeedsSDK(this);
                    }
                }
            }

            // 记录版本号
            ZMTDataDAO zmtDataDAO = ZMTDataDAO.getInstance(context);
            String versionNow = StringUtils.getVersion(context);
            String versionLast = zmtDataDAO.getSdk_version();
            // Clears cached data on first run (no stored version) or after an upgrade, then
            // records the current version. For example, stored "1.0" and current "1.1" gives a
            // clear, then "1.1" is stored.
            if (CodeUtil.isEmpty(versionLast) || !versionLast.equals(versionNow)) {
                zmtDataDAO.clear();
            }
            zmtDataDAO.setSdk_version(versionNow);

            // 获取配置信息
            getInstance(context).getConfig();
            // sdkInstance is set before these getInstance calls, so they return it instead of
            // recursing into a fresh Builder. The config fetch runs before the service is started.
            getInstance(context).startZMTService();
            return sdkInstance;
        }

        public Builder setAppKey(String appKey) {
            this.app_key = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.app_secret = appSecret;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 设置信息流颜色
         */
        public Builder setFeedsColors(String channelBG, String channelNameCommon, String channelNameSelected, String channelBarSeprator, String rowBG, String rowTitle, String rowAddtionalInfo, String rowSeperator) {
            // Colors go to the ThemUtil singleton, so they apply to the whole process, not just to
            // this builder.
            ThemUtil.getInstance().build(channelBG, channelNameCommon, channelNameSelected, channelBarSeprator, rowBG, rowTitle, rowAddtionalInfo, rowSeperator);
            return this;
        }

        public Builder revertToDefaultColors() {
            // Resets to fixed hex defaults in the same argument order as setFeedsColors.
            ThemUtil.getInstance().build("FFFFFF", "000000", "00B6FA", "00B6FA", "FFFFFF", "000000", "A4A7B0", "f1f1f5");
            return this;
        }
    }

    public void postClickNews(ZMTNFNews zmtnfNews) {
        if (null == zmtnfNews) {
            Log.e(TAG, "zmtnfNews不能为null");
            return;
        }
        if (!TextUtils.isEmpty(zmtnfNews.getClickDc())) {
            // An empty click URL sends nothing. THREAD_POOL_EXECUTOR lets this report run in
            // parallel with other tracking tasks rather than queuing them one at a time.
            new PostWinUrlTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, zmtnfNews.getClickDc());
        }
    }

    public void attachNews(ZMTNFNews zmtnfNews) {
        if (null == zmtnfNews) {
            Log.e(TAG, "zmtnfNews不能为null");
            return;
        }

        // 展示监测地址
        if (!TextUtils.isEmpty(zmtnfNews.getShowDc())) {
            // Fires the news item's impression URL, if there is one; the request result is
            // ignored.
            new PostWinUrlTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, zmtnfNews.getShowDc());
        }
    }

    public void loadChannelsWithBlock(final ZMTNFTHttpRequestListener<ArrayList<ZMTNFChannelInfo>> listener) {
        if (null == listener) {
            Log.e(TAG, "listener不能为null");
            return;
        }

        ZMTFeedsModel zmtFeedsModel = new ZMTFeedsModelImpl();
        // Passes the status code and message, or the channel list, straight through to the
        // caller's listener.
        zmtFeedsModel.netCatList(context, new ZMTNetResponseListener<ArrayList<ZMTNFChannelInfo>>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                listener.onFailure(statusCode, errorMsg);
            }

            @Override
            public void onSuccess(ArrayList<ZMTNFChannelInfo> zmtnfChannelInfos) {
                listener.onSuccess(zmtnfChannelInfos);
            }
        });
    }

    public void loadNewsWithChannel(ZMTNFChannelInfo zmtNFChannelInfo, int pageSize, int pageNum, final ZMTNFTHttpRequestListener<ArrayList<ZMTNFNews>> listener) {
        if (null == listener) {
            Log.e(TAG, "listener不能为null");
            return;
        }

        // Clamps the page size to 1..100, with non-positive values defaulting to 10. For example 0
        // gives 10, 250 gives 100 and 50 stays 50.
        if (pageSize <= 0) {
            pageSize = 10;
        }
        if (pageSize > 100) {
            pageSize = 100;
        }

        // Page numbers start at 1; 0 or -3 becomes 1.
        if (pageNum <= 0) {
            pageNum = 1;
        }

        ZMTFeedsModel zmtFeedsModel = new ZMTFeedsModelImpl();
        // The channel is passed through unchecked, so a null channel reaches netNewsList as it is.
        zmtFeedsModel.netNewsList(context, pageSize, pageNum, zmtNFChannelInfo, new ZMTNetResponseListener<ArrayList<ZMTNFNews>>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                listener.onFailure(statusCode, errorMsg);
            }

            @Override
            public void onSuccess(ArrayList<ZMTNFNews> zmtnfNewses) {
                listener.onSuccess(zmtnfNewses);
            }
        });
    }

    public void clickAd(ZMTNFAdInfo zmtAdInfo) {
        if (null == zmtAdInfo) {
            Log.e(TAG, "adInfo不能为null");
            return;
        }

        // 交互类型为2时上报事件类型1000的监测地址,否则上报事件类型0
        if (zmtAdInfo.getInteractionType().value() == ZNFAdInteractionType.ZNFAdDownloadInteraction.value()) {
            // Download ads fire the trackings with event type 1000, and every other interaction
            // type fires event type 0.
            postClickAd(zmtAdInfo, 1000);
        } else {
            postClickAd(zmtAdInfo, 0);
        }
        // Action 2 marks a click in the ad log return, while attachAd sends action 1.
        postNewsLogReturn(zmtAdInfo, 2);
    }

    public void attachAd(ZMTNFAdInfo zmtAdInfo) {
        if (null == zmtAdInfo) {
            Log.e(TAG, "adInfo不能为null");
            return;
        }
        // 事件类型 1 曝光
        for (int i = 0; i < zmtAdInfo.getAdTrackings().size(); i++) {
            AdTracking adTracking = zmtAdInfo.getAdTrackings().get(i);
            // Every URL in every tracking whose event type is 1 is fired, each in its own task.
            if (adTracking.getEventType() == 1) {
                ArrayList<String> urls = adTracking.getUrls();
                for (int j = 0; j < urls.size(); j++) {
                    new PostWinUrlTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urls.get(j));
                }
            }
        }
        postNewsLogReturn(zmtAdInfo, 1);
    }

    /**
     * 点击
     */
    private void postClickAd(ZMTNFAdInfo adInfo, int type) {
        // 获取trackings监测地址,遍历发送请求
        ArrayList<AdTracking> trackingsInfo = adInfo.getAdTrackings();
        for (int i = 0; i < trackingsInfo.size(); i++) {
            AdTracking adTracking = trackingsInfo.get(i);
            // Trackings of other event types are skipped. When no tracking matches, nothing is
            // sent.
            if (adTracking.getEventType() != type) {
                continue;
            }
            ArrayList<String> urls = adTracking.getUrls();
            for (int j = 0; j < urls.size(); j++) {
                new PostWinUrlTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urls.get(j));
            }
        }
    }

    private void postNewsLogReturn(ZMTNFAdInfo zmtNFAdInfo, int action) {
        ZMTFeedsModel zmtFeedsModel = new ZMTFeedsModelImpl();
        // Both callbacks are empty, so a failed log return is dropped without retry.
        zmtFeedsModel.netAdLogReturn(context, zmtNFAdInfo, action, new ZMTNetResponseListener<String>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }

            @Override
            public void onSuccess(String s) {
            }
        });
    }

    private void startZMTService() {
        // 启动service
        Intent intent = new Intent(context, ZMTService.class);
        // Uses the static context set by build, so this must run after build has stored it.
        context.startService(intent);
    }
}

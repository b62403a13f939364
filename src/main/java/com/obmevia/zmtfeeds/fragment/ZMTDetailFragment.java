/*
 * Shows one feed item's detail page in a WebView and reports an ad click once that page has
 * loaded. newInstance stores the item as a Serializable argument under "zmtnfNews", and showUrl
 * reads it back and picks the URL by the item's type code: 1 uses the news info, 2 the image info,
 * 3 the video info and 4 the ad landing URL. ZMTWebViewClient, ZMTWebChromeClient and
 * MyWebViewDownLoadListener share the item and the isDownload and isFinish flags. After the first
 * page has a title, http links open a new ZMTDetailActivity that carries the changed item. Each
 * page finish can also run scripts configured through ZMTUserDAO.
 */
package com.obmevia.zmtfeeds.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.activity.ZMTDetailActivity;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.api.ZMTNFNewsType;
import com.obmevia.zmtfeeds.model.ZMTConfigJsInDetailPage;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.util.DownloadUtil;
import com.obmevia.zmtfeeds.util.NetworkUtil;
import com.obmevia.zmtfeeds.util.StringUtils;
import com.obmevia.zmtfeeds.util.ThemUtil;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;

import java.util.List;

/**
 * The WebView is paused and resumed with the fragment's lifecycle and destroyed in onDestroy.
 */
@SuppressLint("ValidFragment")
public class ZMTDetailFragment extends ZMTBaseFragment {

    private String TAG = "ZMTDetailFragment";

    /**
     * 当前新闻对象
     */
    private ZMTNFNews zmtnfNews;

    private WebView zmt_webView;
    DownloadUtil downloadUtil;

    private ProgressBar zmt_ProgressBar;
    ClipDrawable drawable;

    /**
     * This listener is optional: every title update checks it for null first, so the fragment also
     * works without one.
     */
    private changeTitle onChangeTitle;

    /**
     * Set only after the download listener has started an external activity. The next title update
     * from either client consumes it: it shows the download label once and then resets the flag.
     */
    private boolean isDownload = false;
    /**
     * onPageFinished fires for every page and redirect, so this flag keeps the ad click to at most
     * one report per fragment instance.
     */
    private boolean isFinish = false;

    public changeTitle getOnChangeTitle() {
        return onChangeTitle;
    }

    public void setOnChangeTitle(changeTitle onChangeTitle) {
        this.onChangeTitle = onChangeTitle;
    }

    public ZMTNFNews getZMTNFNews() {
        return zmtnfNews;
    }

    /**
     * showUrl replaces this value with the "zmtnfNews" argument whenever an arguments bundle
     * exists. A value set here therefore only lasts for fragments created without newInstance.
     */
    public void setZMTNFNews(ZMTNFNews zmtnfNews) {
        this.zmtnfNews = zmtnfNews;
    }

    @Override
    protected void init() {
        // The order matters: initView finds the WebView, initWebView configures it and installs
        // the clients, and only then does showUrl start a load.
        initView(main);
        initUI();
        showUrl();
    }

    private void initView(View view) {
        zmt_webView = (WebView) view.findViewById(R.id.zmt_webView);
        zmt_ProgressBar = (ProgressBar) view.findViewById(R.id.zmt_ProgressBar);
        // The theme colour must be hex digits without the '#', for example "FF6600" becomes
        // "#FF6600". Color.parseColor throws IllegalArgumentException on a malformed value.
        drawable = new ClipDrawable(new ColorDrawable(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getDetailBarColor())), Gravity.START, ClipDrawable.HORIZONTAL);
    }

    private void initUI() {
        initWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        zmt_webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // The scripts injected in onPageFinished only run because JavaScript is enabled here.
        zmt_webView.getSettings().setJavaScriptEnabled(true);
        zmt_webView.getSettings().setDomStorageEnabled(true);
        zmt_webView.getSettings().setDatabaseEnabled(true);
        zmt_webView.getSettings().setAllowContentAccess(true);
        zmt_webView.getSettings().setAllowFileAccess(true);
        // getDir creates the private app directory if needed, and the path is used for the WebView
        // database.
        String cacheDirPath = getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        zmt_webView.getSettings().setDatabasePath(cacheDirPath);
        zmt_webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // With a wide viewport and overview mode, the page is laid out at its own viewport width
        // and then zoomed out to fit the screen.
        zmt_webView.getSettings().setUseWideViewPort(true);
        zmt_webView.getSettings().setLoadWithOverviewMode(true);
        zmt_webView.getSettings().setSupportZoom(true);//support zoom
        zmt_webView.getSettings().setBuiltInZoomControls(true);
        zmt_webView.getSettings().setDisplayZoomControls(false);
        zmt_webView.getSettings().setAppCacheEnabled(true);
        zmt_webView.getSettings().setBuiltInZoomControls(true); // 设置支持缩放
        zmt_webView.getSettings().setDisplayZoomControls(false);
        zmt_webView.getSettings().setGeolocationEnabled(true);
        // Lets page scripts open windows without a user gesture.
        zmt_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        zmt_webView.setWebViewClient(new ZMTWebViewClient());
        zmt_webView.setWebChromeClient(new ZMTWebChromeClient());
        zmt_webView.setDownloadListener(new MyWebViewDownLoadListener());

        downloadUtil = new DownloadUtil(getActivity());
    }

    /**
     * The item is stored as a Serializable, so ZMTNFNews must implement Serializable, and showUrl
     * reads it back under the same key.
     */
    public static ZMTDetailFragment newInstance(ZMTNFNews zmtnewsFeed) {

        Bundle args = new Bundle();
        args.putSerializable("zmtnfNews", zmtnewsFeed);

        ZMTDetailFragment detailFragment = new ZMTDetailFragment();
        detailFragment.setArguments(args);
        return detailFragment;
    }

    private class ZMTWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            //采集日志
            if (zmtnfNews.getZmtnfAdInfo() != null && !TextUtils.isEmpty(zmtnfNews.getZmtnfAdInfo().getTitle())) {
                if (!isFinish) {
                    ZMTWebFinished();
                    isFinish = true;
                }
            }

            if (getOnChangeTitle() != null) {
                if (isDownload) {
                    getOnChangeTitle().title("下载安装");
                    isDownload = false;
                } else {
                    getOnChangeTitle().title(view.getTitle());
                }
            }
            try {
                // Scripts are fetched again on every page finish. Any exception while reading or
                // running them is swallowed, which skips the remaining scripts but does not affect
                // the page.
                List<ZMTConfigJsInDetailPage> list = ZMTUserDAO.getInstance(getContext()).getJsInDetailPage();
                for (int i = 0; i < list.size(); i++) {
                    ZMTConfigJsInDetailPage configJsInDetailPage = list.get(i);
                    int ver = configJsInDetailPage.getVer();
                    if (Build.VERSION.SDK_INT >= StringUtils.getApiLevel(ver)) {//android系统版本大于指定版本才执行该js
                        //在后台配置好js后，后台会同时下发一个versionCode，sdk会根据系统版本和versionCode决定是否加载js
                        String functionJs = configJsInDetailPage.getJs();
                        // WebView.loadUrl runs the string as script only when it is a javascript:
                        // URL. Any other string is treated as a navigation.
                        view.loadUrl(functionJs);
                    }
                }
            } catch (Exception e) {

            }


        }


        /**
         * Every path returns true, so the WebView never loads a URL on its own. Schemes other than
         * http(s) and tel: are dropped without any feedback.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {

                if (url != null && url.startsWith("http")) {
                    // While the current page has no title yet, for example during a redirect in
                    // the first load, the URL is loaded in place. Once a page has a title, a
                    // tapped link opens a new activity instead.
                    if (TextUtils.isEmpty(view.getTitle())) {
                        if (NetworkUtil.isNetworkAvailable(getActivity())) {
                            zmt_webView.loadUrl(url);
                        } else {
                            Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    } else {
                        FragmentActivity activity = getActivity();
                        Intent detailIntent = new Intent(activity, ZMTDetailActivity.class);
                        // This changes the item this fragment holds, not a copy: it clears the
                        // title and replaces the URL for the item's type, so the new activity
                        // loads the tapped URL. A type outside 1 to 4 is passed on unchanged.
                        switch (zmtnfNews.getNewsType()) {
                            case 1:
                                zmtnfNews.getZmtnfNewInfo().setTitle("");
                                zmtnfNews.getZmtnfNewInfo().setDetailUrl(url);
                                break;
                            case 2:
                                zmtnfNews.getZmtnfImageInfo().setTitle("");
                                zmtnfNews.getZmtnfImageInfo().setDetailUrl(url);
                                break;
                            case 3:
                                zmtnfNews.getZmtnfVideoInfo().setTitle("");
                                zmtnfNews.getZmtnfVideoInfo().setDetailUrl(url);
                                break;
                            case 4:
                                zmtnfNews.getZmtnfAdInfo().setTitle("");
                                zmtnfNews.getZmtnfAdInfo().setLandingUrl(url);
                                break;
                        }
                        detailIntent.putExtra("zmtnfNews", zmtnfNews);
                        startActivity(detailIntent);
                    }
                    return true;
                } else if (url != null && url.startsWith("tel:")) {
                    try {
                        // ACTION_DIAL only fills in the number in the dialer and does not place
                        // the call. If no dialer exists, the exception is ignored.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
            } catch (Exception e) {
                // A failure while handling the URL still returns true, so the WebView never falls
                // back to loading it itself.
                return true;
            }
            return true;
        }

    }

    private class ZMTWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // The bar is hidden at 100 and shown again as soon as a later load reports progress
            // below 100.
            if (newProgress == 100) {
                zmt_ProgressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == zmt_ProgressBar.getVisibility()) {
                    zmt_ProgressBar.setVisibility(View.VISIBLE);
                }
                zmt_ProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title shown comes from view.getTitle(), not from the title argument. The
            // argument only decides whether an update happens at all.
            if (title != null) {
                if (getOnChangeTitle() != null) {
                    if (isDownload) {
                        getOnChangeTitle().title("下载安装");
                        isDownload = false;
                    } else {
                        getOnChangeTitle().title(view.getTitle());
                    }
                }
            }
        }


    }

    /**
     * The download URL is handed to whatever app handles ACTION_VIEW for it. isDownload is set
     * only if that launch succeeds, and a missing handler is ignored.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
                isDownload = true;
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setContentView(inflater, R.layout.fragment_zmt_detail);
        if (!isViewShown && !isBuild) {
            lazyLoad();
        }
        return main;
    }


    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy. Nulling the field also makes showUrl's null check skip
        // any later load.
        zmt_webView.destroy();
        zmt_webView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        zmt_webView.onPause();
        // pauseTimers pauses timers for every WebView in the process, not just this one, so
        // onResume must call resumeTimers to undo it.
        zmt_webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        zmt_webView.resumeTimers();
        zmt_webView.onResume();
    }


    /**
     * Receives either the current page title or the download label.
     */
    public interface changeTitle {
        void title(String title);
    }


    /**
     * A load happens only when the WebView exists, an item is present and the network is
     * available. Without a network only a toast appears and nothing loads; an unknown type code
     * does nothing.
     */
    public void showUrl() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            zmtnfNews = (ZMTNFNews) bundle.getSerializable("zmtnfNews");
        }
        if (zmt_webView != null && zmtnfNews != null) {
            String clickUrl;
            switch (zmtnfNews.getNewsType()) {
                case 1:
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        clickUrl = zmtnfNews.getZmtnfNewInfo().getDetailUrl();
                        Log.d(TAG, "clickUrl = " + clickUrl);
                        zmt_webView.loadUrl(clickUrl);
                    } else {
                        Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        clickUrl = zmtnfNews.getZmtnfImageInfo().getDetailUrl();
                        Log.d(TAG, "clickUrl = " + clickUrl);
                        zmt_webView.loadUrl(clickUrl);
                    } else {
                        Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        clickUrl = zmtnfNews.getZmtnfVideoInfo().getDetailUrl();
                        Log.d(TAG, "clickUrl = " + clickUrl);
                        zmt_webView.loadUrl(clickUrl);
                    } else {
                        Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4:
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        clickUrl = zmtnfNews.getZmtnfAdInfo().getLandingUrl();
                        Log.d(TAG, "clickUrl = " + clickUrl);
                        zmt_webView.loadUrl(clickUrl);
                    } else {
                        Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Called once from onPageFinished. The click is reported through the SDK only when the item's
     * type code equals ZMTNFNewsType_Ad's value, so an item with ad info but another type is not
     * reported.
     */
    public void ZMTWebFinished() {
        //采集日志
        if (zmtnfNews.getNewsType() == ZMTNFNewsType.ZMTNFNewsType_Ad.value()) {
            Log.d(TAG, "开始记点击广告日志");
            ZMTNewsFeedsSDK.getInstance(getActivity()).clickAd(zmtnfNews.getZmtnfAdInfo());
        }
    }

}

/*
 * Shows one channel's news feed in a pull-to-refresh list, loading pages through the feeds SDK and
 * keeping two parallel item lists in step. Refresh() and the refresh/load-more listeners set the
 * page number and call getData. getData either replays the cached JSON on the first load or
 * requests the page from the network. Every result passes through initDataUI, which prepends a
 * refresh or appends a load-more, registers network items with the SDK, re-caches the first 20
 * items and clears isFirst. The channel must be set (newInstance does this) and init must have
 * built the views before any data arrives.
 */
package com.obmevia.zmtfeeds.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.activity.ZMTDetailActivity;
import com.obmevia.zmtfeeds.adapter.ZMTItemAdapter;
import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFCommonBaseInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.api.ZMTNFNewsType;
import com.obmevia.zmtfeeds.api.ZNFAdInteractionType;
import com.obmevia.zmtfeeds.listen.OnNewsMoveDetailListener;
import com.obmevia.zmtfeeds.listen.ZMTNFTHttpRequestListener;
import com.obmevia.zmtfeeds.model.ZMTDataDAO;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.util.AlertDialog;
import com.obmevia.zmtfeeds.util.CodeUtil;
import com.obmevia.zmtfeeds.util.DownloadUtil;
import com.obmevia.zmtfeeds.util.RecycleViewDivider;
import com.obmevia.zmtfeeds.util.StringUtils;
import com.obmevia.zmtfeeds.util.ThemUtil;
import com.obmevia.zmtfeeds.view.loading.ZMTLoadingView;
import com.obmevia.zmtfeeds.view.refresh.CustomLinearLayoutManager;
import com.obmevia.zmtfeeds.view.refresh.OnAutoRefreshListener;
import com.obmevia.zmtfeeds.view.refresh.OnLoadListener;
import com.obmevia.zmtfeeds.view.refresh.RefreshLayout;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ZMTNewsItemFragment extends ZMTBaseFragment {


    /**
     * Container behind the loading indicator, tinted with the theme row colour in initUI.
     */
    private LinearLayout load;
    private RecyclerView mRecyclerView;
    private RefreshLayout refresh;
    private ZMTLoadingView zmt_loading_view;


    /**
     * One-based page number, shared by the listeners and the callbacks. Refresh resets it to 1,
     * load-more increments it before getData, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Number of items asked for per request.
     */
    private int pageSize = 10;
    private ZMTItemAdapter zmtItemAdapter;

    /**
     * Items the adapter shows. The adapter is given this same list object, so every change here
     * must be followed by notifyDataSetChanged, and the click handler indexes it by adapter
     * position.
     */
    private ArrayList<ZMTNFNews> list = new ArrayList<>();

    /**
     * Channel whose ID is sent with each request and appended to the cache key; addChannel sets it
     * before any load.
     */
    private ZMTNFChannelInfo zmtnfChannelInfo;

    /**
     * Parallel copy that receives the same inserts and removals as list; its first 20 entries are
     * what gets written to the cache.
     */
    private ArrayList<ZMTNFNews> zmtDataList = new ArrayList<>();

    private String TAG = "ZMTNewsItemFragment";

    // 是否首次加载（首次优先读取缓存）
    private boolean isFirst = true;


    /**
     * Used to run network callbacks via post so the views are touched on the handler's thread;
     * onDestroy drops anything still queued.
     */
    private Handler handler = new Handler();

    /**
     * When set, item clicks go here instead of the built-in ad/detail handling.
     */
    private OnNewsMoveDetailListener onNewsMoveDetailListener;

    /**
     * Scrolling is switched off while a request is in flight and back on after the result or the
     * failure.
     */
    CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getActivity());

    /**
     * 请求数据
     */
    private void getData() {
        // Locks scrolling during the load; both initDataUI and the failure callback unlock it.
        linearLayoutManager.setScrollEnabled(false);


        // Cache key is a fixed prefix plus the channel ID, so each channel has its own cached
        // JSON; initDataUI and Refresh build the same key.
        String key = "http://feed.obmevia123.com/zmtfeeds/v2/data/list" + zmtnfChannelInfo.getChannelID();

        String json = ZMTDataDAO.getInstance(getContext()).getObject(key);
        // The cache is replayed only while isFirst is still set and the stored JSON is non-empty;
        // every other call goes to the network.
        if (isFirst && !CodeUtil.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic element type so Gson builds
            // ZMTNFNews objects rather than maps.
            ArrayList<ZMTNFNews> zmtnfNewses = new Gson().fromJson(json, new TypeToken<ArrayList<ZMTNFNews>>() {
            }.getType());
            // Cached items take the same path as network items, but with isFirst still true they
            // are not attached to the SDK.
            initDataUI(zmtnfNewses);
        } else {
            // Requests `pageSize` items of page `page`; both callbacks re-post their work through
            // the handler before touching views.
            ZMTNewsFeedsSDK.getInstance(getActivity()).loadNewsWithChannel(zmtnfChannelInfo, pageSize, page, new ZMTNFTHttpRequestListener<ArrayList<ZMTNFNews>>() {
                @Override
                public void onFailure(int errorCode, final String errorMsg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A failed load-more asks for the same page again next time.
                            if (page > 1) {
                                page -= 1;
                            }
                            // Either a refresh or a load-more may have started this request, so
                            // both indicators are stopped and load-more is re-enabled.
                            if (refresh != null) {
                                refresh.RefreshComplete();
                                refresh.LoadMoreComplete();
                                refresh.setCanLoadMore(true);
                                refresh.setEnabled(true);
                            }

                            if (zmtItemAdapter != null) {
                                zmtItemAdapter.notifyDataSetChanged();
                            }
                            if (linearLayoutManager != null) {
                                linearLayoutManager.setScrollEnabled(true);
                            }
                            // Shows the error text passed to the failure callback.
                            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });

                }

                @Override
                public void onSuccess(final ArrayList<ZMTNFNews> zmtnfNewses) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Success defers to initDataUI on the handler's thread, with the page
                            // number already set by the caller.
                            initDataUI(zmtnfNewses);
                        }
                    });
                }
            });
        }
    }

    /**
     * Merges a batch into list and zmtDataList according to the current page, updates the counters
     * and cache, and may start an automatic refresh on the first load.
     */
    private void initDataUI(ArrayList<ZMTNFNews> zmtnfNewses) {
        // Page 1 is a refresh, so new items go on top of what is already shown.
        if (page == 1) {// 刷新
            // Pinned items leading the new batch are first deleted from the current lists, so they
            // are not shown twice after the prepend.
            removeTop(zmtnfNewses);
            // 最多存2000条数据
            if (list.size() >= 2000) {
                list.clear();
                zmtDataList.clear();

                if (zmtItemAdapter != null) {
                    zmtItemAdapter.notifyDataSetChanged();
                }
            }
            // Walking the batch from last to first while inserting at index 0 keeps its order. For
            // batch [a,b,c], c goes in first, then b, then a, giving [a,b,c, older…].
            for (int i = zmtnfNewses.size() - 1; i >= 0; i--) {
                ZMTNFNews zmtnfNews = zmtnfNewses.get(i);
                // 缓存中的数据不需要绑定sdk
                if (!isFirst) {// 数据不是缓存中读取
                    // 最后拿到广告数据 就绑定广告信息
                    if (zmtnfNews.getNewsType() == ZMTNFNewsType.ZMTNFNewsType_Ad.value()) {// 广告
                        ZMTNFAdInfo zmtnfAdInfo = zmtnfNews.getZmtnfAdInfo();

                        ZMTNewsFeedsSDK.getInstance(getActivity()).attachAd(zmtnfAdInfo);
                    }
                    // 最后拿到所有数据 就绑定数据信息
                    ZMTNewsFeedsSDK.getInstance(getActivity()).attachNews(zmtnfNews);
                }
                list.add(0, zmtnfNews);

                zmtDataList.add(0, zmtnfNews);
            }

            if (zmtItemAdapter != null) {
                zmtItemAdapter.notifyDataSetChanged();
            }
        } else {// 加载更多
            // A load-more appends the batch in the order received.
            for (int i = 0; i < zmtnfNewses.size(); i++) {
                ZMTNFNews zmtnfNews = zmtnfNewses.get(i);

                // 缓存中的数据不需要绑定sdk
                if (!isFirst) {// 数据不是缓存中读取
                    // 最后拿到广告数据 就绑定广告信息
                    if (zmtnfNews.getNewsType() == ZMTNFNewsType.ZMTNFNewsType_Ad.value()) {// 广告
                        ZMTNFAdInfo zmtnfAdInfo = zmtnfNews.getZmtnfAdInfo();

                        ZMTNewsFeedsSDK.getInstance(getActivity()).attachAd(zmtnfAdInfo);
                    }
                    // 最后拿到所有数据 就绑定数据信息
                    ZMTNewsFeedsSDK.getInstance(getActivity()).attachNews(zmtnfNews);
                }

                list.add(zmtnfNews);


                zmtDataList.add(zmtnfNews);
            }

            if (zmtItemAdapter != null) {
                zmtItemAdapter.notifyDataSetChanged();
            }
        }
        // Only a non-empty batch counts toward the stored list-page counter. An empty one toasts
        // "no news" on a refresh and "no more news" on a load-more.
        if (zmtnfNewses != null && zmtnfNewses.size() > 0) {
            Log.d(TAG, "请求列表次数加一");
            ZMTLogDAO.getInstance(getContext()).setList_page_pv(ZMTLogDAO.getInstance(getContext()).getList_page_pv() + 1);
        } else {
            if (page == 1) {
                Toast.makeText(getActivity(), "没有资讯", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "没有更多资讯", Toast.LENGTH_SHORT).show();
            }
        }
        // Both indicators are stopped, since the call may come from either kind of load.
        if (refresh != null) {
            refresh.RefreshComplete();
            refresh.LoadMoreComplete();
        }
        // 缓存前20条数据
        ArrayList<ZMTNFNews> zmQZNews = new ArrayList<>();
        // Takes at most the first 20 entries: with 35 items it caches 20, with 7 it caches 7.
        // Refreshes prepend, so these are the top of the feed.
        int num = zmtDataList.size() > 20 ? 20 : zmtDataList.size();
        for (int i = 0; i < num; i++) {
            zmQZNews.add(zmtDataList.get(i));
        }
        String key = "http://feed.obmevia123.com/zmtfeeds/v2/data/list" + zmtnfChannelInfo.getChannelID();
        String qzNewsJson = new Gson().toJson(zmQZNews, new TypeToken<ArrayList<ZMTNFNews>>() {
        }.getType());
        // Overwrites this channel's cache; the next first load replays exactly these items.
        ZMTDataDAO.getInstance(getContext()).setObject(key, qzNewsJson);


        ZMTUserDAO userDAO = ZMTUserDAO.getInstance(getActivity());
        // Only on the first load: if a previous refresh time is stored and more seconds have
        // passed than the stored interval, a refresh starts. Example: 600 s elapsed with a 300 s
        // interval triggers it. A stored time of 0 never does.
        if (isFirst) {

            long preTime = userDAO.getFreshTime();
            long current = (System.currentTimeMillis() - preTime) / 1000;

            long refreshInterval = userDAO.getRefreshInterval();
            // 距上次刷新超过刷新间隔时自动刷新
            if (preTime != 0 && current > refreshInterval) {
                refresh.AutoRefresh();
            }
        }
        // The refresh timestamp is updated after every batch, cached or fetched.
        userDAO.setFreshTime(System.currentTimeMillis());

        // From here on getData always hits the network and attaches items to the SDK.
        isFirst = false;
        if (linearLayoutManager != null) {
            linearLayoutManager.setScrollEnabled(true);
        }

    }


    /**
     * Styles the views, attaches the adapter over list, and wires click, refresh and load-more
     * handling; initView must already have filled the view fields.
     */
    private void initUI() {
        // 加载中背景颜色
        load.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
        // 加载中图标的边框颜色
        refresh.setColorSchemeColors(Color.parseColor("#000000"));
        // 加载中图标
        zmt_loading_view.setLoadingColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getControlsColor()));


        // The adapter shares the list object, so later mutations of list show up after
        // notifyDataSetChanged.
        zmtItemAdapter = new ZMTItemAdapter(getActivity(), list);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(zmtItemAdapter);


        // Draws a 1 dp separator between rows in the theme separator colour.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL, CodeUtil.dip2px(getActivity(), 1), Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowSeperatorColor())));

        linearLayoutManager.setScrollEnabled(true);

        zmtItemAdapter.setOnClickItem(new ZMTItemAdapter.onClickItem() {
            @Override
            public void onClick(final int position) {
                // An external listener takes over completely, so the SDK click report further down
                // is skipped in that case.
                if (getOnNewsMoveDetailListener() != null) {
                    getOnNewsMoveDetailListener().onMoveListener(list.get(position));
                } else {
                    // Ads open the deep link when its URL is non-empty and the target package is
                    // installed; otherwise they fall back to a download prompt or the detail page.
                    if (ZMTNFNewsType.ZMTNFNewsType_Ad.value() == list.get(position).getNewsType()) {
                        // 广告点击
                        final ZMTNFAdInfo zmqzNFAdInfo = list.get(position).getZmtnfAdInfo();
                        // 判断是否是深度链接 深度连接和app直接调用
                        if (CodeUtil.isEmpty(zmqzNFAdInfo.getDpUrl()) || !StringUtils.isApplicationAvilible(getContext(), zmqzNFAdInfo.getPackageName())) {
                            // 下载类广告先弹窗确认，其余打开详情页
                            if (zmqzNFAdInfo.getInteractionType().value() == ZNFAdInteractionType.ZNFAdDownloadInteraction.value()) {
                                // Download ads first ask for confirmation; cancelling only closes
                                // the dialog, so nothing is counted or reported.
                                AlertDialog.newBuilder(getActivity())
                                        .setTitle("APP广告提示")
                                        .setMessage("确定下载" + zmqzNFAdInfo.getAppName() + "App吗？")
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // On confirm, the ad click is reported and the
                                                // detail counter bumped before the landing URL is
                                                // downloaded as an APK.
                                                setLog(zmqzNFAdInfo);
                                                ZMTLogDAO.getInstance(getContext()).setDetail_page_pv(ZMTLogDAO.getInstance(getContext()).getDetail_page_pv() + 1);
                                                new DownloadUtil(getActivity()).downloadAPK(zmqzNFAdInfo.getLandingUrl());
                                                dialog.dismiss();
                                            }
                                        }).show();

                            } else {
                                // Non-download ads open the detail screen with the item as an
                                // extra and bump the detail counter; no ad click is reported on
                                // this path.
                                ZMTLogDAO.getInstance(getContext()).setDetail_page_pv(ZMTLogDAO.getInstance(getContext()).getDetail_page_pv() + 1);
                                Intent intent2 = new Intent(getActivity(), ZMTDetailActivity.class);
                                intent2.putExtra("zmtnfNews", list.get(position));
                                startActivity(intent2);
                            }


                        } else { // 直接调用app打开深度链接
                            // Deep-link path: the click is reported and the link is opened with
                            // ACTION_VIEW; the detail counter is not bumped here.
                            setLog(zmqzNFAdInfo);

                            Uri uri = Uri.parse(zmqzNFAdInfo.getDpUrl());

                            // 使用Intent.ACTION_VIEW打开。
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    } else {
                        // Ordinary news counts a detail view and opens the detail screen with the
                        // item as an extra.
                        ZMTLogDAO.getInstance(getContext()).setDetail_page_pv(ZMTLogDAO.getInstance(getContext()).getDetail_page_pv() + 1);
                        Intent intent = new Intent(getActivity(), ZMTDetailActivity.class);
                        intent.putExtra("zmtnfNews", list.get(position));
                        startActivity(intent);
                    }
                    // Runs after every built-in branch, ads included, reporting the clicked item
                    // to the SDK.
                    ZMTNewsFeedsSDK.getInstance(getActivity()).postClickNews(list.get(position));
                }
            }
        });

        // Auto refresh resets to page 1, so the result is prepended by initDataUI.
        refresh.setAutoRefreshListener(new OnAutoRefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                getData();
            }
        });
        // Load-more moves to the next page before requesting; the failure callback moves it back.
        refresh.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoad() {
                page += 1;
                getData();
            }
        });
    }

    /**
     * Looks up the list, refresh layout and loading views in the inflated layout.
     */
    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);

        load = (LinearLayout) view.findViewById(R.id.load);
        refresh = (RefreshLayout) view.findViewById(R.id.refresh);
        zmt_loading_view = (ZMTLoadingView) view.findViewById(R.id.zmt_loading_view);
    }


    /**
     * No-argument constructor; newInstance is the path that also sets the channel.
     */
    public ZMTNewsItemFragment() {

    }


    /**
     * Creates a fragment bound to one channel; the channel must be set before Refresh or any load
     * reads its ID.
     */
    public static ZMTNewsItemFragment newInstance(ZMTNFChannelInfo zmtnfChannelInfo) {
        ZMTNewsItemFragment fragement = new ZMTNewsItemFragment();

        fragement.addChannel(zmtnfChannelInfo);

        return fragement;
    }

    @Override
    protected void init() {
        // initView must come before initUI, which uses the looked-up views.
        initView(main);


        initUI();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates the layout into `main`, which is returned as the fragment view. When neither
        // isViewShown nor isBuild is set, lazyLoad is called here.
        setContentView(inflater, R.layout.fragment_zmt_item);


        if (!isViewShown && !isBuild) {// 不可见不初始化
            lazyLoad();
        }

        return main;
    }

    /**
     * 移除已有列表中与新数据前三条重复的置顶信息
     *
     * @param zmtDataList
     */
    private void removeTop(ArrayList<ZMTNFNews> zmtDataList) {
        try {
            if (zmtDataList.size() > 0) {
                // Only the leading items are checked; a batch of two checks two.
                int num = 3;
                if (zmtDataList.size() < num) {
                    num = zmtDataList.size();
                }

                for (int i = 0; i < num; i++) {
                    ZMTNFNews zmtNews = zmtDataList.get(i);
                    int type = zmtNews.getNewsType();
                    switch (type) {
                        case 1:     // 图文
                            ZMTNFCommonBaseInfo commonBaseInfo = zmtNews.getZmtnfNewInfo();
                            if (commonBaseInfo.getTags() != null && commonBaseInfo.getTags().size() > 0) {

                                for (int k = 0; k < commonBaseInfo.getTags().size(); k++) {
                                    if ("置顶".equals(commonBaseInfo.getTags().get(k))) {
                                        // After a removal j is decremented so the element shifted
                                        // into slot j is still examined.
                                        for (int j = 0; j < list.size(); j++) {
                                            if (list.get(j).getNewsType() == ZMTNFNewsType.ZMTNFNewsType_News.value() && list.get(j).getZmtnfNewInfo().getId().equals(commonBaseInfo.getId())) {
                                                list.remove(j);
                                                j--;
                                            }
                                        }
                                        for (int j = 0; j < this.zmtDataList.size(); j++) {
                                            if (this.zmtDataList.get(j).getNewsType() == ZMTNFNewsType.ZMTNFNewsType_News.value() && this.zmtDataList.get(j).getZmtnfNewInfo().getId().equals(commonBaseInfo.getId())) {
                                                this.zmtDataList.remove(j);
                                                j--;
                                            }
                                        }
                                    }
                                }
                            }
                            if (zmtItemAdapter != null) {
                                zmtItemAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 2:      // 组图
                            ZMTNFCommonBaseInfo imageInfo = zmtNews.getZmtnfImageInfo();

                            if (imageInfo.getTags() != null && imageInfo.getTags().size() > 0) {
                                for (int k = 0; k < imageInfo.getTags().size(); k++) {
                                    if ("置顶".equals(imageInfo.getTags().get(k))) {
                                        for (int j = 0; j < list.size(); j++) {
                                            if (list.get(j).getNewsType() == ZMTNFNewsType.ZMTNFNewsType_Image.value() && list.get(j).getZmtnfImageInfo().getId().equals(imageInfo.getId())) {
                                                list.remove(j);
                                                j--;
                                            }
                                        }
                                        for (int j = 0; j < this.zmtDataList.size(); j++) {
                                            if (this.zmtDataList.get(j).getNewsType() == ZMTNFNewsType.ZMTNFNewsType_Image.value() && this.zmtDataList.get(j).getZmtnfImageInfo().getId().equals(imageInfo.getId())) {
                                                this.zmtDataList.remove(j);
                                                j--;
                                            }
                                        }

                                    }
                                }
                            }
                            if (zmtItemAdapter != null) {
                                zmtItemAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 3:      // 视频
                            ZMTNFCommonBaseInfo videoInfo = zmtNews.getZmtnfVideoInfo();
                            if (videoInfo.getTags() != null && videoInfo.getTags().size() > 0) {
                                for (int k = 0; k < videoInfo.getTags().size(); k++) {
                                    if ("置顶".equals(videoInfo.getTags().get(k))) {
                                        for (int j = 0; j < list.size(); j++) {
                                            if (list.get(j).getNewsType() == ZMTNFNewsType.ZMTNFNewsType_Video.value() && list.get(j).getZmtnfVideoInfo().getId().equals(videoInfo.getId())) {
                                                list.remove(j);
                                                j--;
                                            }
                                        }
                                        for (int j = 0; j < this.zmtDataList.size(); j++) {
                                            if (this.zmtDataList.get(j).getNewsType() == ZMTNFNewsType.ZMTNFNewsType_Video.value() && this.zmtDataList.get(j).getZmtnfVideoInfo().getId().equals(videoInfo.getId())) {
                                                this.zmtDataList.remove(j);
                                                j--;
                                            }
                                        }
                                    }
                                }
                            }
                            if (zmtItemAdapter != null) {
                                zmtItemAdapter.notifyDataSetChanged();
                            }
                            break;
                    }
                }


            }
        } catch (Exception e) {

        }


    }


    /**
     * Public entry point for showing the channel. Without a cached JSON for the channel, isFirst
     * is cleared so the cache path is skipped.
     */
    public void Refresh() {
        if (zmtnfChannelInfo != null) {
            String key = "http://feed.obmevia123.com/zmtfeeds/v2/data/list" + zmtnfChannelInfo.getChannelID();
            String json = ZMTDataDAO.getInstance(getContext()).getObject(key);
            if (CodeUtil.isEmpty(json)) {
                isFirst = false;
            }
        }

        // With a cache still pending, loads it directly. Otherwise, if nothing is shown yet,
        // starts a refresh 100 ms later; a non-empty list is left as it is.
        if (isFirst) {
            getData();
        } else {
            // 列表为空时延迟执行一次自动刷新
            if (refresh != null && list.size() == 0) {
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.AutoRefresh();
                    }
                }, 100);
            }

        }
    }

    /**
     * Jumps the list back to its first row.
     */
    public void gotoTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // removeCallbacksAndMessages(null) drops every queued post, so load callbacks do not touch
        // views after the fragment is gone.
        if (handler != null) {
            try {
                handler.removeCallbacksAndMessages(null);
                handler.removeCallbacks(null);
            } catch (Exception e) {
            }
        }


    }

    /**
     * Sets the channel used for requests and cache keys; call it before any load.
     */
    public void addChannel(ZMTNFChannelInfo zmtnfChannelInfo) {
        this.zmtnfChannelInfo = zmtnfChannelInfo;
    }

    public OnNewsMoveDetailListener getOnNewsMoveDetailListener() {
        return onNewsMoveDetailListener;
    }

    /**
     * Replaces the click behaviour described in initUI when non-null.
     */
    public void setOnNewsMoveDetailListener(OnNewsMoveDetailListener onNewsMoveDetailListener) {
        this.onNewsMoveDetailListener = onNewsMoveDetailListener;
    }

    /**
     * Reports an ad click to the SDK; called only on the download-confirm and deep-link paths.
     */
    private void setLog(ZMTNFAdInfo zmQZNFAdInfo) {
        ZMTNewsFeedsSDK.getInstance(getActivity()).clickAd(zmQZNFAdInfo);
    }
}

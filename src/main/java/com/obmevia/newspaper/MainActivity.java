/*
 * Builds the feed SDK from the app key and secret in string resources and asks it for the channel
 * list. On success it makes one news list fragment and one tab per channel, colors the tab bar
 * from the ThemUtil theme, and wires paging so that showing a page calls Refresh and tapping the
 * current tab calls gotoTop. Failures only show the message as a toast. Separately, the seconds
 * between each onResume and onPause are added to a running total kept by ZMTLogDAO.
 */
package com.obmevia.newspaper;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.obmevia.zmtfeeds.adapter.ZMTTableViewAdapter;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.fragment.ZMTBaseFragment;
import com.obmevia.zmtfeeds.fragment.ZMTNewsItemFragment;
import com.obmevia.zmtfeeds.listen.ZMTNFTHttpRequestListener;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;
import com.obmevia.zmtfeeds.util.TabLayoutUtils;
import com.obmevia.zmtfeeds.util.ThemBean;
import com.obmevia.zmtfeeds.util.ThemUtil;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页：创建信息流SDK，加载频道并以标签页显示，每页一个信息流列表
 */
public class MainActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Filled by showChannels in channel order, the same order as the titles, so a pager or tab
     * position indexes the matching fragment directly; the listeners below read it by that index.
     */
    private final List<ZMTBaseFragment> fragments = new ArrayList<>();
    /**
     * Epoch seconds taken at the last onResume; onPause subtracts it to get the length of this
     * visit.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        ZMTNewsFeedsSDK sdk = new ZMTNewsFeedsSDK.Builder().setContext(getApplicationContext())
                .setAppKey(getString(R.string.zmt_app_key)).setAppSecret(getString(R.string.zmt_app_secret)).build();
        // Both callbacks go through runOnUiThread before touching views, because Toast and view
        // setup must run on the main thread whichever thread calls back; the error code is not
        // used, only the message.
        sdk.loadChannelsWithBlock(new ZMTNFTHttpRequestListener<ArrayList<ZMTNFChannelInfo>>() {
            @Override
            public void onFailure(int errorCode, final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSuccess(final ArrayList<ZMTNFChannelInfo> channels) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showChannels(channels);
                    }
                });
            }
        });
    }

    /**
     * Runs on the main thread from onSuccess; every ZMTNewsItemFragment.newInstance result goes
     * into fragments, which the casts in the listeners rely on.
     */
    private void showChannels(ArrayList<ZMTNFChannelInfo> channels) {
        List<String> titles = new ArrayList<>();
        for (ZMTNFChannelInfo channel : channels) {
            fragments.add(ZMTNewsItemFragment.newInstance(channel));
            titles.add(channel.getChannelName());
        }
        // The adapter gets the shared fragments list and the titles built above;
        // setupWithViewPager then builds the tabs from that adapter, so it must come after
        // setAdapter.
        viewPager.setAdapter(new ZMTTableViewAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);

        ThemBean them = ThemUtil.getInstance().getThemBean();
        // Theme values are used as hex digits without '#', so one is prefixed: "3366FF" becomes
        // "#3366FF". Color.parseColor throws IllegalArgumentException for anything other than 6 or
        // 8 hex digits, which would stop showChannels here.
        tabLayout.setBackgroundColor(Color.parseColor("#" + them.getChannelBGColor()));
        tabLayout.setTabTextColors(Color.parseColor("#" + them.getChannelNameCommonColor()),
                Color.parseColor("#" + them.getChannelNameSelectedColor()));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#" + them.getChannelBarSepratorColor()));
        TabLayoutUtils.setIndicator(this, tabLayout, 8, 8);

        // ViewPager does not call onPageSelected for the page shown first, which is why page 0 is
        // refreshed separately by the layout listener below.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((ZMTNewsItemFragment) fragments.get(position)).Refresh();
            }
        });
        // Selecting a new tab moves the pager and so reaches onPageSelected above; only tapping
        // the tab already selected needs handling here.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                ((ZMTNewsItemFragment) fragments.get(tab.getPosition())).gotoTop();
            }
        });
        // 首页的列表在布局完成、视图创建之后开始加载
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // onGlobalLayout fires on every layout pass, so the listener removes itself to
                // refresh the first page only once; an empty channel list leaves no fragment to
                // refresh.
                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!fragments.isEmpty()) {
                    ((ZMTNewsItemFragment) fragments.get(0)).Refresh();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // 本次列表页停留时长（秒），累加到本地存储的列表页停留时间
        long time = System.currentTimeMillis() / 1000 - startTime;
        // Adds this visit to the stored total: resumed at epoch second 1000 and paused at 1065
        // adds 65. Whole seconds are used, so a visit under one second may add 0.
        ZMTLogDAO instance = ZMTLogDAO.getInstance(getApplicationContext());
        instance.setList_page_stay(time + instance.getList_page_stay());
    }

    @Override
    public void onResume() {
        super.onResume();
        // 开始本次列表页停留时间计时
        startTime = System.currentTimeMillis() / 1000;
    }
}

/*
 * Shows one feed item in detail: it reads a serialized ZMTNFNews from the launching intent,
 * colours the title bar from the current theme and hosts a ZMTDetailFragment that can replace the
 * title text. Between onResume and onPause it times the visit in whole seconds and adds that span
 * to the detail-page stay total kept by ZMTLogDAO. initView must run before initUI, which uses the
 * views it finds.
 */
package com.obmevia.zmtfeeds.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.fragment.ZMTDetailFragment;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;
import com.obmevia.zmtfeeds.util.NoDoubleClickListener;
import com.obmevia.zmtfeeds.util.ThemUtil;

public class ZMTDetailActivity extends AppCompatActivity {

    private ImageView zmt_back_imageView;
    private TextView zmt_title_textView;
    private RelativeLayout zmt_title_layout;
    private ZMTNFNews zmtnfNews;
    /**
     * Seconds since the epoch, set in onResume and read in onPause, so each visible period is
     * measured from its own resume.
     */
    private long startTime;
    private String TAG = "ZMTDetailActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zmt_detail);
        initView();
        // The extra may be missing; initUI then still applies the theme and back button but shows
        // no title and adds no fragment.
        zmtnfNews = (ZMTNFNews) getIntent().getSerializableExtra("zmtnfNews");
        initUI();
    }

    private void initUI() {
        //设置标题栏
        zmt_title_layout.setBackgroundColor(Color.parseColor("#"+ThemUtil.getInstance().getThemBean().getDetailBarColor()));
        //设置标题颜色
        zmt_title_textView.setTextColor(Color.parseColor("#"+ThemUtil.getInstance().getThemBean().getDetailTitleColor()));
        zmt_back_imageView.setImageResource(ThemUtil.getInstance().getThemBean().getDetailBack());
        //后退
        zmt_back_imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        if(zmtnfNews != null){
            //设置标题
            switch (zmtnfNews.getNewsType()){
                case 1: {
                    zmt_title_textView.setText(zmtnfNews.getZmtnfNewInfo().getTitle());
                    break;
                }
                case 2: {
                    zmt_title_textView.setText(zmtnfNews.getZmtnfImageInfo().getTitle());
                    break;
                }
                case 3: {
                    zmt_title_textView.setText(zmtnfNews.getZmtnfVideoInfo().getTitle());
                    break;
                }
                case 4: {
                    zmt_title_textView.setText(zmtnfNews.getZmtnfAdInfo().getTitle());
                    break;
                }
            }
            //设置Fragment
            // A re-created activity gets its fragment back from the fragment manager; only a first
            // start adds one.
            ZMTDetailFragment restored = (ZMTDetailFragment) getSupportFragmentManager().findFragmentById(R.id.linearLayout);
            ZMTDetailFragment fragment = restored != null ? restored : ZMTDetailFragment.newInstance(zmtnfNews);
            // The callback is set on every creation, including for a restored fragment, so it
            // updates this activity's title view rather than one from an earlier instance.
            fragment.setOnChangeTitle(new ZMTDetailFragment.changeTitle() {
                @Override
                public void title(String title) {
                    zmt_title_textView.setText(title);
                }
            });
            if (restored == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.linearLayout, fragment);
                transaction.commit();
            }
        }
    }

    private void initView() {
        zmt_back_imageView = (ImageView) findViewById(R.id.zmt_back_imageView);
        zmt_title_textView = (TextView) findViewById(R.id.zmt_title_textView);
        zmt_title_layout = (RelativeLayout) findViewById(R.id.zmt_title_layout);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "结束本次详情页停留时间计时");
        // Integer division truncates to whole seconds, for example 1700000045123 ms becomes
        // 1700000045.
        long endTime = System.currentTimeMillis()/1000;
        // 本次停留时长
        long time = endTime - startTime;
        // 修改停留本地存储中详情页时间
        ZMTLogDAO instance = ZMTLogDAO.getInstance(getApplicationContext());
        // Adds to the stored total rather than replacing it. For example, resumed at 1000 s and
        // paused at 1045 s with 120 already stored saves 165.
        time += instance.getDetail_page_stay();
        instance.setDetail_page_stay(time);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "开始本次详情页停留时间计时");
        startTime = System.currentTimeMillis()/1000;
    }
}

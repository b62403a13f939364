package com.obmevia.zmtfeeds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.obmevia.StubTestCase;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.api.ZMTNFNewsInfo;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ZMTDetailActivityTest extends StubTestCase {

    @Test
    public void showsTheTitleLoadsTheDetailUrlAndAddsTheStayTime() throws Exception {
        ZMTNFNewsInfo info = new ZMTNFNewsInfo();
        info.setTitle("今日要闻");
        info.setDetailUrl("http://feed.feedsapi.example/article/n101");
        ZMTNFNews news = new ZMTNFNews();
        news.setNewsType(1);
        news.setZmtnfNewInfo(info);
        ZMTLogDAO.getInstance(RuntimeEnvironment.getApplication()).setDetail_page_stay(100);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZMTDetailActivity.class).putExtra("zmtnfNews", news);
        ActivityController<ZMTDetailActivity> detail = Robolectric.buildActivity(ZMTDetailActivity.class, intent).setup();
        assertEquals("今日要闻", ((TextView) detail.get().findViewById(R.id.zmt_title_textView)).getText().toString());
        WebView web = (WebView) detail.get().findViewById(R.id.zmt_webView);
        assertEquals("http://feed.feedsapi.example/article/n101", shadowOf(web).getLastLoadedUrl());

        // the activity reads the real clock (app classes are not instrumented)
        final long resumed = System.currentTimeMillis();
        await("a second on the page", () -> System.currentTimeMillis() - resumed > 1100);
        detail.pause().stop().destroy();
        long stay = ZMTLogDAO.getInstance(RuntimeEnvironment.getApplication()).getDetail_page_stay();
        assertTrue("stay " + stay, stay >= 101 && stay < 115);
    }
}

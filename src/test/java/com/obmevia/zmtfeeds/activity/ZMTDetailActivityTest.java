/*
 * Opens ZMTDetailActivity for one article, passed as a serializable extra. The first test checks
 * that the title view and the WebView show that article, and that closing the activity adds the
 * seconds spent to the detail stay already stored in ZMTLogDAO. The second checks that a recreated
 * activity restores one fragment and that its title callback still reaches the new activity's
 * title view. The third checks that a download with no app to open it leaves the page showing its
 * title.
 */
package com.obmevia.zmtfeeds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.obmevia.StubTestCase;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.api.ZMTNFNewsInfo;
import com.obmevia.zmtfeeds.fragment.ZMTDetailFragment;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ZMTDetailActivityTest extends StubTestCase {

    /**
     * Builds a type-1 news item with a title and detail URL, passes it under the key zmtnfNews,
     * and runs the activity through create, start, resume and visible.
     */
    private static ActivityController<ZMTDetailActivity> showN101() {
        ZMTNFNewsInfo info = new ZMTNFNewsInfo();
        info.setTitle("今日要闻");
        info.setDetailUrl("http://feed.feedsapi.example/article/n101");
        ZMTNFNews news = new ZMTNFNews();
        news.setNewsType(1);
        news.setZmtnfNewInfo(info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZMTDetailActivity.class).putExtra("zmtnfNews", news);
        return Robolectric.buildActivity(ZMTDetailActivity.class, intent).setup();
    }

    @Test
    public void showsTheTitleLoadsTheDetailUrlAndAddsTheStayTime() throws Exception {
        // Starting from 100 shows whether the activity adds to the stored stay rather than
        // overwriting it.
        ZMTLogDAO.getInstance(RuntimeEnvironment.getApplication()).setDetail_page_stay(100);

        ActivityController<ZMTDetailActivity> detail = showN101();
        assertEquals("今日要闻", ((TextView) detail.get().findViewById(R.id.zmt_title_textView)).getText().toString());
        WebView web = (WebView) detail.get().findViewById(R.id.zmt_webView);
        assertEquals("http://feed.feedsapi.example/article/n101", shadowOf(web).getLastLoadedUrl());

        // the activity reads the real clock (app classes are not instrumented)
        final long resumed = System.currentTimeMillis();
        await("a second on the page", () -> System.currentTimeMillis() - resumed > 1100);
        // The whole teardown runs, so the stay is counted wherever in pause, stop or destroy it is
        // written.
        detail.pause().stop().destroy();
        long stay = ZMTLogDAO.getInstance(RuntimeEnvironment.getApplication()).getDetail_page_stay();
        // From 100 plus at least the one second waited comes 101; the limit of 115 allows for
        // await's 15 s timeout.
        assertTrue("stay " + stay, stay >= 101 && stay < 115);
    }

    @Test
    public void aRecreatedDetailKeepsOneFragmentThatStillSetsTheTitle() {
        // recreate saves state, destroys the activity and builds a new one that restores its
        // fragments.
        ActivityController<ZMTDetailActivity> detail = showN101().recreate();
        List<Fragment> fragments = detail.get().getSupportFragmentManager().getFragments();
        // Exactly one fragment means the restored fragment was not joined by a second, freshly
        // added one.
        assertEquals(1, fragments.size());
        ((ZMTDetailFragment) fragments.get(0)).getOnChangeTitle().title("n101");
        assertEquals("n101", ((TextView) detail.get().findViewById(R.id.zmt_title_textView)).getText().toString());
    }

    @Test
    public void aDownloadThatNoAppCanOpenLeavesThePageAsItIs() {
        ActivityController<ZMTDetailActivity> detail = showN101();
        WebView web = (WebView) detail.get().findViewById(R.id.zmt_webView);
        // With this flag, Robolectric throws ActivityNotFoundException for any started intent that
        // no activity resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The WebView hands the APK link to its download listener; the title staying unchanged
        // shows that the activity survived the failed start.
        shadowOf(web).getDownloadListener().onDownloadStart("http://feed.feedsapi.example/download/a103.apk", "", "",
                "application/vnd.android.package-archive", 0);
        assertEquals("今日要闻", ((TextView) detail.get().findViewById(R.id.zmt_title_textView)).getText().toString());
    }
}

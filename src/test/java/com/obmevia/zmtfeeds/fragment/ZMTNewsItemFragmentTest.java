/*
 * Runs ZMTNewsItemFragment for channel c1 against the feed stub. The fragment sits in a bare host
 * activity, or comes as the first tab of a new MainActivity start. The tests cover loading the
 * next page at the end, opening a tapped row, and asking again for a page whose load failed. They
 * also cover confirming a download ad, pinned rows replacing their copies on refresh, and starting
 * from the saved rows. Saved rows and the fresh time persist between starts within one test;
 * StubTestCase clears the singletons only between tests.
 */
package com.obmevia.zmtfeeds.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.obmevia.StubTestCase;
import com.obmevia.newspaper.MainActivity;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.activity.ZMTDetailActivity;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.view.refresh.RefreshLayout;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.FeedStub;

public class ZMTNewsItemFragmentTest extends StubTestCase {
    /**
     * The list path counted and inspected in the feed stub's request record.
     */
    private static final String LIST = "/zmtfeeds/v2/data/list";
    /**
     * The activity of the latest show, kept so that started activities and system services can be
     * read from it.
     */
    private AppCompatActivity host;

    /**
     * JUnit runs StubTestCase's setup first, so the SDK is built after the singletons have been
     * cleared, using the key and secret from resources.
     */
    @Before
    public void buildSdk() {
        Application app = RuntimeEnvironment.getApplication();
        new ZMTNewsFeedsSDK.Builder().setContext(app).setAppKey(app.getString(R.string.zmt_app_key))
                .setAppSecret(app.getString(R.string.zmt_app_secret)).build();
    }

    /**
     * Each call makes a new host activity and fragment. commitNow adds the fragment synchronously,
     * so its view exists before Refresh starts the first load.
     */
    private ZMTNewsItemFragment show() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZMTNFChannelInfo c1 = new ZMTNFChannelInfo();
        c1.setChannelID("c1");
        ZMTNewsItemFragment feed = ZMTNewsItemFragment.newInstance(c1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        feed.Refresh();
        return feed;
    }

    private static RecyclerView rows(ZMTNewsItemFragment feed) {
        return (RecyclerView) feed.getView().findViewById(R.id.mRecyclerView);
    }

    @Test
    public void showsAPageLoadsTheNextAtTheEndAndOpensATappedRow() throws Exception {
        final RecyclerView rows = rows(show());
        // A page from the stub holds 10 rows.
        await("the first page", () -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0);
        TextView title = (TextView) rows.getChildAt(0).findViewById(R.id.zmt_item_news_textView);
        assertEquals("今日要闻：城市地铁新线路正式开通", title.getText().toString());

        rows.getChildAt(0).performClick();
        // The tap starts ZMTDetailActivity with the tapped item as the zmtnfNews extra.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ZMTDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("n101", ((ZMTNFNews) opened.getSerializableExtra("zmtnfNews")).getZmtnfNewInfo().getId());

        // Reaching the last row triggers loading the next page, giving 20 rows.
        rows.scrollToPosition(9);
        await("the next page", () -> rows.getAdapter().getItemCount() > 10);
        assertEquals(20, rows.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageTheNextTime() throws Exception {
        final RecyclerView rows = rows(show());
        await("the first page", () -> rows.getAdapter().getItemCount() == 10);
        ZMTUserDAO user = ZMTUserDAO.getInstance(RuntimeEnvironment.getApplication());
        String secret = user.getAppSecret();
        // A wrong secret makes the stub refuse the next request, which the fragment reports with a
        // toast while keeping its 10 rows.
        user.setAppSecret("not-the-secret");
        rows.scrollToPosition(9);
        await("the refused page", () -> ShadowToast.getLatestToast() != null);
        assertEquals(10, rows.getAdapter().getItemCount());

        user.setAppSecret(secret);
        // Scrolling back and idling lets the later scroll to the end trigger another load.
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        rows.scrollToPosition(9);
        await("the next page", () -> rows.getAdapter().getItemCount() > 10);
        List<String> pages = FeedStub.requests(LIST);
        // The retry asks for page 2 again, so a failed load does not advance the page number.
        assertEquals(2, JsonParser.parseString(pages.get(pages.size() - 1)).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("content").get("pageNum").getAsInt());
    }

    @Test
    public void confirmingADownloadAdHandsItsUrlToTheDownloadManager() throws Exception {
        final RecyclerView rows = rows(show());
        await("the first page", () -> rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(9);
        // Idling lays out the rows, so position 9 has a view holder.
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(9).itemView.performClick();
        DownloadManager downloads = (DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE);
        // Tapping the download ad only opens a confirmation dialog; no download is queued yet.
        assertEquals(0, shadowOf(downloads).getRequestCount());

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming queues exactly one download, for the ad's APK link.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://feed.feedsapi.example/download/a103.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void pinnedItemsReplaceTheirCopiesAndTheFirst20AreShownFirstOnTheNextStart() throws Exception {
        ZMTNewsItemFragment feed = show();
        final RecyclerView rows = rows(feed);
        await("the first page", () -> rows.getAdapter().getItemCount() == 10);
        RefreshLayout refresh = (RefreshLayout) feed.getView().findViewById(R.id.refresh);
        refresh.AutoRefresh();
        await("a refresh", () -> rows.getAdapter().getItemCount() > 10);
        // Each refresh adds a page of 10 whose two pinned rows replace the copies already listed:
        // 10 + 8 = 18, and then 26.
        assertEquals(18, rows.getAdapter().getItemCount());
        refresh.AutoRefresh();
        await("another refresh", () -> rows.getAdapter().getItemCount() > 18);
        assertEquals(26, rows.getAdapter().getItemCount());

        int asked = FeedStub.requests(LIST).size();
        // A second show in the same test displays 20 of the 26 rows without a new list request, so
        // they come from what the first fragment saved.
        assertEquals(20, rows(show()).getAdapter().getItemCount());
        assertEquals(asked, FeedStub.requests(LIST).size());
    }

    @Test
    public void anOutdatedSavedPageIsShownThenPage1IsAskedOnceOnTheNextStart() throws Exception {
        final RecyclerView saved = firstTabOfANewStart();
        await("the first page", () -> saved.getAdapter().getItemCount() == 10);
        // A fresh time 601 seconds in the past makes the saved page outdated.
        ZMTUserDAO.getInstance(RuntimeEnvironment.getApplication()).setFreshTime(System.currentTimeMillis() - 601000);
        int asked = FeedStub.requests(LIST).size();

        // the 10 saved rows, then page 1 with its two pinned rows replacing their saved copies
        final RecyclerView rows = firstTabOfANewStart();
        await("the saved rows and page 1", () -> rows.getAdapter().getItemCount() == 18);
        List<String> pages = FeedStub.requests(LIST);
        // The new start sends exactly one list request, the first after the recorded count.
        assertEquals(asked + 1, pages.size());
        assertEquals(1, JsonParser.parseString(pages.get(asked)).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("content").get("pageNum").getAsInt());
    }

    /**
     * Each call starts a new MainActivity and waits for its three channel tabs. The first fragment
     * is assumed to be the first tab's ZMTNewsItemFragment.
     */
    private static RecyclerView firstTabOfANewStart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        await("channel tabs", () -> tabs.getTabCount() == 3);
        return rows((ZMTNewsItemFragment) main.getSupportFragmentManager().getFragments().get(0));
    }
}

/*
 * Checks that the SDK's show and click reports reach the stub server. Before each test an SDK is
 * built and page 1 of c1 is loaded with 13 items. News reports are then expected as plain GETs on
 * the item's show and click URLs. Ad reports are expected as a GET on the matching ad tracking URL
 * plus one particular log per report.
 */
package com.obmevia.zmtfeeds.zmt;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmevia.StubTestCase;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.listen.ZMTNFTHttpRequestListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.FeedStub;

public class ReportsTest extends StubTestCase {
    private ZMTNewsFeedsSDK sdk;
    private ArrayList<ZMTNFNews> list;

    @Before
    public void loadFirstPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        sdk = new ZMTNewsFeedsSDK.Builder().setContext(context).setAppKey(context.getString(R.string.zmt_app_key))
                .setAppSecret(context.getString(R.string.zmt_app_secret)).build();
        ZMTNFChannelInfo channel = new ZMTNFChannelInfo();
        channel.setChannelID("c1");
        final AtomicReference<ArrayList<ZMTNFNews>> page = new AtomicReference<>();
        sdk.loadNewsWithChannel(channel, 13, 1, new ZMTNFTHttpRequestListener<ArrayList<ZMTNFNews>>() {
            // A failure leaves the reference empty, so the await below times out instead of
            // running the tests on no data.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }

            @Override
            public void onSuccess(ArrayList<ZMTNFNews> news) {
                page.set(news);
            }
        });
        await("the first page", () -> page.get() != null);
        list = page.get();
    }

    @Test
    public void newsShowAndClickReachTheItemsUrls() throws Exception {
        sdk.attachNews(list.get(0));
        sdk.postClickNews(list.get(0));
        // FeedStub counts GET paths by prefix. Exactly two hits under /track/ mean no other
        // tracking request went out.
        await("show and click", () -> FeedStub.hits("/track/show/n101") == 1 && FeedStub.hits("/track/click/n101") == 1);
        assertEquals(2, FeedStub.hits("/track/"));
    }

    @Test
    public void adReportsHitTheirTrackingsAndPostTheAdLog() throws Exception {
        ZMTNFAdInfo a101 = list.get(3).getZmtnfAdInfo();
        // Item 9 is a103, the download ad.
        ZMTNFAdInfo download = list.get(9).getZmtnfAdInfo();
        sdk.attachAd(a101);
        sdk.clickAd(a101);
        sdk.clickAd(download);
        // Three reports give three logs and three tracking hits. Showing a101 hits its impression
        // URL, clicking a101 hits its click URL, and clicking the download ad hits its download
        // URL.
        await("ad reports", () -> FeedStub.logs("particular").size() == 3 && FeedStub.hits("/track/ad/") == 3);
        assertEquals(1, FeedStub.hits("/track/ad/imp/a101"));
        assertEquals(1, FeedStub.hits("/track/ad/click/a101"));
        assertEquals(1, FeedStub.hits("/track/ad/download/a103"));
        Set<String> logged = new HashSet<>();
        // Reports may arrive in any order, so each log's first entry is reduced to a string and
        // compared as a set.
        for (String body : FeedStub.logs("particular")) {
            JsonObject log = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("logs")
                    .get(0).getAsJsonObject();
            logged.add(log.get("itemId").getAsString() + " " + log.get("action").getAsInt() + " " + log.get("itemType").getAsInt());
        }
        // Expected: itemId joins the ad ID and the ad's target URL with a colon, using the landing
        // page for a101 and the APK URL for a103. Action 1 is the show and 2 a click, and itemType
        // is 2 for ads.
        assertEquals(new HashSet<>(Arrays.asList("a101:http://feed.feedsapi.example/landing/a101 1 2",
                "a101:http://feed.feedsapi.example/landing/a101 2 2", "a103:http://feed.feedsapi.example/download/a103.apk 2 2")), logged);
    }
}

/*
 * Drives the feed model through the SDK's public calls against the stub server. The tests load
 * channels and a news page, check how each item kind is parsed and check the page size and number
 * the server receives. They also check that items the model cannot show are dropped and that
 * schemeless image URLs get the configured prefixes. Each test builds a fresh SDK with the app's
 * resource key and secret. The small Result listener turns the asynchronous callbacks into a
 * blocking get that fails on any error.
 */
package com.obmevia.zmtfeeds.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmevia.StubTestCase;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFImageInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.api.ZMTNFNewsInfo;
import com.obmevia.zmtfeeds.api.ZMTNFVideoInfo;
import com.obmevia.zmtfeeds.api.ZNFAdInteractionType;
import com.obmevia.zmtfeeds.api.ZNFAdStyle;
import com.obmevia.zmtfeeds.api.ZNFNewsItemType;
import com.obmevia.zmtfeeds.listen.ZMTNFTHttpRequestListener;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.FeedStub;

public class ZMTFeedsModelImplTest extends StubTestCase {
    private Context context;
    private ZMTNewsFeedsSDK sdk;

    @Before
    public void build() {
        context = RuntimeEnvironment.getApplication();
        sdk = new ZMTNewsFeedsSDK.Builder().setContext(context).setAppKey(context.getString(R.string.zmt_app_key))
                .setAppSecret(context.getString(R.string.zmt_app_secret)).build();
    }

    @Test
    public void loadsTheChannelsAfterABuilderMadeOnlyForTheFeedColours() throws Exception {
        // A Builder is made only to restore the default feed colours and is never built. The
        // channel load that follows must still succeed with the SDK from build().
        new ZMTNewsFeedsSDK.Builder().revertToDefaultColors();
        Result<ArrayList<ZMTNFChannelInfo>> channels = new Result<>();
        sdk.loadChannelsWithBlock(channels);
        ArrayList<ZMTNFChannelInfo> list = channels.get();
        // The stub answers cat/list from its channels.json, and three channels are expected, in
        // the order the server lists them.
        assertEquals(3, list.size());
        assertEquals("c1", list.get(0).getChannelID());
        assertEquals("推荐", list.get(0).getChannelName());
        assertEquals("c3", list.get(2).getChannelID());
        assertEquals("视频", list.get(2).getChannelName());
    }

    @Test
    public void loadsANewsPageWithEveryKindParsed() throws Exception {
        // Page 1 of c1 with 13 per page. The assertions below rely on the fixed item order: news
        // at 0 and 2, an atlas at 1, ads at 3, 6, 9 and 12, and a video at 4.
        ArrayList<ZMTNFNews> list = page("c1", 13, 1);
        assertEquals(13, list.size());

        ZMTNFNews n101 = list.get(0);
        ZMTNFNewsInfo news = n101.getZmtnfNewInfo();
        // newsType tells which of the item's info objects is filled, as the getters used below
        // show: 1 for news, 2 for an image atlas, 3 for video and 4 for an ad.
        assertEquals(1, n101.getNewsType());
        assertEquals("http://feed.feedsapi.example/track/show/n101", n101.getShowDc());
        assertEquals("http://feed.feedsapi.example/track/click/n101", n101.getClickDc());
        assertEquals("n101", news.getId());
        assertEquals("今日要闻：城市地铁新线路正式开通", news.getTitle());
        assertEquals("城市日报", news.getSource());
        assertEquals(12800, news.getViewCount());
        assertEquals(36, news.getCommentCount());
        assertEquals("http://feed.feedsapi.example/article/n101", news.getDetailUrl());
        assertEquals(Arrays.asList("置顶", "热门"), news.getTags());
        // Colours come back as bare hex digits with no leading '#'.
        assertEquals("FB8C00", news.getUiTags().get(1).getColor());
        assertEquals(Arrays.asList("http://feed.feedsapi.example/img/blue.png"), news.getImages());
        // The request ID and update time are not fixed in the data. The stub adds a fresh request
        // ID to each page answer and counts each item's update time back from now, so only their
        // presence is checked.
        assertFalse(news.getRequestId().isEmpty());
        assertFalse(news.getUpdateTime().isEmpty());
        assertEquals(3, list.get(2).getZmtnfNewInfo().getImages().size());

        ZMTNFImageInfo atlas = list.get(1).getZmtnfImageInfo();
        assertEquals(2, list.get(1).getNewsType());
        assertEquals("图集：春日花海迎来赏花高峰", atlas.getTitle());
        assertEquals(4, atlas.getImageList().size());
        assertEquals(4, atlas.getSmallImageList().size());

        ZMTNFVideoInfo video = list.get(4).getZmtnfVideoInfo();
        assertEquals(3, list.get(4).getNewsType());
        assertEquals("视频：一分钟学会家常红烧肉", video.getTitle());
        assertEquals(62, video.getDuration());
        assertEquals(23000, video.getViewCount());

        ZMTNFAdInfo a101 = list.get(3).getZmtnfAdInfo();
        assertEquals(4, list.get(3).getNewsType());
        assertEquals("a101", a101.getAdId());
        assertEquals("夏季新品限时优惠，点击了解详情", a101.getTitle());
        assertEquals("http://feed.feedsapi.example/landing/a101", a101.getLandingUrl());
        assertEquals(ZNFAdStyle.ZNFAdStyle_1Big_2_1, a101.getStyle());
        assertEquals(ZNFAdInteractionType.ZNFAdShowWebInteraction, a101.getInteractionType());
        assertEquals(ZNFNewsItemType.ZNFAdItem, a101.getType());
        // News and ads of one page share the page's request ID.
        assertEquals(news.getRequestId(), a101.getRequestId());
        // Trackings keep their order: index 0 has event type 1 and index 1 holds the click URL,
        // while a103's third tracking has type 1000.
        assertEquals(1, a101.getAdTrackings().get(0).getEventType());
        assertEquals(Arrays.asList("http://feed.feedsapi.example/track/ad/click/a101"), a101.getAdTrackings().get(1).getUrls());

        ZMTNFAdInfo a102 = list.get(6).getZmtnfAdInfo();
        assertEquals(ZNFAdStyle.ZNFAdStyle_3Small_3_2, a102.getStyle());
        assertEquals(ZNFAdInteractionType.ZNFAdShowInteraction, a102.getInteractionType());
        assertEquals(3, a102.getImages().size());

        ZMTNFAdInfo a103 = list.get(9).getZmtnfAdInfo();
        assertEquals(ZNFAdStyle.ZNFAdStyle_1Big_3_2, a103.getStyle());
        assertEquals(ZNFAdInteractionType.ZNFAdDownloadInteraction, a103.getInteractionType());
        assertEquals("阅读", a103.getAppName());
        assertEquals("com.example.reader", a103.getPackageName());
        assertEquals(Arrays.asList("http://feed.feedsapi.example/img/gray.png"), a103.getIcons());
        assertEquals(1000, a103.getAdTrackings().get(2).getEventType());

        ZMTNFAdInfo a104 = list.get(12).getZmtnfAdInfo();
        assertEquals(ZNFAdStyle.ZNFAdStyle_1Small_3_2, a104.getStyle());
        // a104 carries a deep link with a non-HTTP scheme, kept as given.
        assertEquals("exampleshop://coupon/a104", a104.getDpUrl());
    }

    @Test
    public void pagingIsClampedAsTheServerSeesIt() throws Exception {
        // Trace of the expected clamping: size 0 with page -1 is sent as 10/1, size 101 with page
        // 0 as 100/1, and the in-range 1/2 unchanged. Each call must still get a successful
        // answer, since page() fails on errors.
        page("c1", 0, -1);
        page("c1", 101, 0);
        page("c1", 1, 2);
        Set<String> seen = new HashSet<>();
        // FeedStub records every POST body on this path, so the values read here are what the
        // model actually sent. A set is used because only the distinct size/number pairs matter.
        for (String body : FeedStub.requests("/zmtfeeds/v2/data/list")) {
            JsonObject content = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("content");
            seen.add(content.get("pageSize").getAsInt() + "/" + content.get("pageNum").getAsInt());
        }
        assertEquals(new HashSet<>(Arrays.asList("10/1", "100/1", "1/2")), seen);
    }

    @Test
    public void skipsUnshowableItemsAndPrefixesSchemelessImages() throws Exception {
        // ZMTUserDAO comes from getInstance, so the prefixes set here are the ones the model reads
        // when it builds this page.
        final ZMTUserDAO dao = ZMTUserDAO.getInstance(context);
        // A timeout interval of 20 comes from the stub's config. Waiting for it means the config
        // answer has been stored and will not overwrite the prefixes set next.
        await("the config", () -> dao.getTimeoutInterval() == 20);
        dao.setImageURLPrefixOfImageSet("atlas:");
        dao.setImageURLPrefixOfVideo("video:");
        ArrayList<ZMTNFNews> list = page("c2", 10, 1);
        // The c2 data holds items the model cannot show, and they are dropped. Five remain, so the
        // indexes below count only shown items.
        assertEquals(5, list.size());
        assertEquals("n202", list.get(1).getZmtnfNewInfo().getId());
        // An image URL that already has a scheme is left as it is.
        assertEquals("http://feed.feedsapi.example/img/blue.png", list.get(1).getZmtnfNewInfo().getImages().get(0));
        assertEquals("atlas://feed.feedsapi.example/img/gray.png", list.get(3).getZmtnfImageInfo().getImageList().get(0));
        assertEquals("v201", list.get(4).getZmtnfVideoInfo().getId());
        assertEquals("video://feed.feedsapi.example/img/blue.png", list.get(4).getZmtnfVideoInfo().getThumbUrl());
    }

    /**
     * Loads one page with a channel that has only its ID set, blocking until the answer and
     * failing on an error.
     */
    private ArrayList<ZMTNFNews> page(String channel, int size, int num) throws Exception {
        ZMTNFChannelInfo info = new ZMTNFChannelInfo();
        info.setChannelID(channel);
        Result<ArrayList<ZMTNFNews>> news = new Result<>();
        sdk.loadNewsWithChannel(info, size, num, news);
        return news.get();
    }

    /**
     * Turns a listener callback into a value the test thread can wait for. The fields are volatile
     * because the waiting test reads what the callback writes, and the callback may run on another
     * thread.
     */
    static final class Result<T> implements ZMTNFTHttpRequestListener<T> {
        volatile T value;
        volatile String error;

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            error = errorCode + " " + errorMsg;
        }

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        T get() throws Exception {
            // Either field ends the wait. A success that delivers null counts as no answer yet, so
            // the wait goes on.
            await("an answer", () -> value != null || error != null);
            // The error text, code then message, becomes the failure message.
            assertNull(error, error);
            return value;
        }
    }
}

/*
 * Checks that ZMTService uploads the page-view and stay counters of ZMTLogDAO as one general log
 * every 60 seconds and then zeroes them. Robolectric's main looper is idled by hand to move the
 * clock forward. The upload itself is waited for, since the stub receives it over HTTP.
 */
package com.obmevia.zmtfeeds.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmevia.StubTestCase;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.FeedStub;

public class ZMTServiceTest extends StubTestCase {

    @Test
    public void uploadsTheCountersEveryPeriodAndClearsThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new ZMTNewsFeedsSDK.Builder().setContext(context).setAppKey(context.getString(R.string.zmt_app_key))
                .setAppSecret(context.getString(R.string.zmt_app_secret)).build();
        final ZMTLogDAO counters = ZMTLogDAO.getInstance(context);
        counters.setList_page_pv(3);
        counters.setList_page_stay(40);
        counters.setDetail_page_pv(2);
        counters.setDetail_page_stay(15);
        Robolectric.buildService(ZMTService.class).create();

        // At 59 seconds no upload has run, so the counter still reads 3. One more second reaches
        // the 60-second mark and triggers the first log.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(3, counters.getList_page_pv());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await("a general log", () -> FeedStub.logs("general").size() == 1);
        JsonObject data = JsonParser.parseString(FeedStub.logs("general").get(0)).getAsJsonObject().getAsJsonObject("data");
        // List and detail counters are sent under data as pv and stay pairs.
        assertEquals("{\"pv\":3,\"stay\":40}", data.get("listPage").toString());
        assertEquals("{\"pv\":2,\"stay\":15}", data.get("detailPage").toString());
        // After the upload the counters are back at zero.
        assertEquals(0, counters.getList_page_pv());
        assertEquals(0, counters.getDetail_page_stay());

        // The next period, 60 seconds later, sends a second log.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await("the next period's log", () -> FeedStub.logs("general").size() == 2);
    }
}

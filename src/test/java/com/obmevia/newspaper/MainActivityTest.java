/*
 * Drives MainActivity and TabLayoutUtils. The first test checks that the stubbed channels become
 * three tabs and that the first channel's first row shows its title. It then spends over a second
 * on the list, pauses the activity and creates ZMTService. The clock then moves a minute forward,
 * and the test reads the stay time from the single general log the stub receives. The second test
 * checks that the indicator helpers leave a TabLayout subclass's tab padding unchanged.
 */
package com.obmevia.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.obmevia.StubTestCase;
import com.obmevia.zmtfeeds.service.ZMTService;
import com.obmevia.zmtfeeds.util.TabLayoutUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.FeedStub;

public class MainActivityTest extends StubTestCase {

    @Test
    public void showsTheChannelsAsTabsAndTheFirstChannelsRowsAndUploadsTheListStayTime() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the activity reads the real clock (app classes are not instrumented)
        final long resumed = System.currentTimeMillis();
        MainActivity activity = main.get();
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        await("channel tabs", () -> tabs.getTabCount() == 3);
        assertEquals("推荐", tabs.getTabAt(0).getText());
        assertEquals("视频", tabs.getTabAt(2).getText());

        final RecyclerView rows = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.mRecyclerView);
        await("the first page", () -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        TextView title = (TextView) rows.getChildAt(0).findViewById(R.id.zmt_item_news_textView);
        assertEquals("今日要闻：城市地铁新线路正式开通", title.getText().toString());

        // Waiting over 1.1 s of real time guarantees at least one whole second on the list, which
        // the lower bound of the stay assertion relies on.
        await("a second on the list", () -> System.currentTimeMillis() - resumed > 1100);
        main.pause();
        // Built without an intent, since Robolectric never creates a started service by itself.
        Robolectric.buildService(ZMTService.class).create();
        // Sixty seconds of looper time let any upload the service delays by up to a minute run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await("a general log", () -> FeedStub.logs("general").size() == 1);
        long stay = JsonParser.parseString(FeedStub.logs("general").get(0)).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("listPage").get("stay").getAsLong();
        // The bounds treat stay as whole seconds: at least the one second waited, below the 15 s
        // that await can take.
        assertTrue("stay " + stay, stay >= 1 && stay < 15);
    }

    @Test
    public void tabLayoutUtilsLeaveTheTabsOfATabLayoutSubclassAsTheyAre() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // The empty body makes an anonymous subclass, so the tabs' runtime class is not TabLayout
        // itself.
        TabLayout tabs = new TabLayout(activity) {
        };
        tabs.addTab(tabs.newTab().setText("推荐"));
        // A TabLayout's only child is its tab strip, whose first child is the view of the first
        // tab.
        View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        int padding = tab.getPaddingLeft();
        // All three helper overloads are called, and the padding must survive each of them.
        TabLayoutUtils.setIndicator(activity, tabs, 8, 8);
        TabLayoutUtils.setIndicatorOne(activity, tabs, 20, 8);
        TabLayoutUtils.setIndicator(tabs, 20);
        assertEquals(padding, tab.getPaddingLeft());
    }
}

package com.obmevia.newspaper;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obmevia.StubTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends StubTestCase {

    @Test
    public void showsTheChannelsAsTabsAndTheFirstChannelsRows() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        await("channel tabs", () -> tabs.getTabCount() == 3);
        assertEquals("推荐", tabs.getTabAt(0).getText());
        assertEquals("视频", tabs.getTabAt(2).getText());

        final RecyclerView rows = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.mRecyclerView);
        await("the first page", () -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        TextView title = (TextView) rows.getChildAt(0).findViewById(R.id.zmt_item_news_textView);
        assertEquals("今日要闻：城市地铁新线路正式开通", title.getText().toString());
    }
}

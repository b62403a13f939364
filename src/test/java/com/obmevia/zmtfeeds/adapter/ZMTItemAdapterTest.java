/*
 * Binds single ZMTItemAdapter rows outside any RecyclerView. Rows are built from a list that each
 * test fills with article, atlas and ad items. The tests check feed colours and their reset, the
 * read count format, and dropping the pinned tag after the first eleven rows. They also check
 * full-width rows, binding with missing images or ad info, and that a recycled atlas row keeps its
 * size when an earlier bind's picture arrives late.
 */
package com.obmevia.zmtfeeds.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevia.StubTestCase;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFImageInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.api.ZMTNFNewsInfo;
import com.obmevia.zmtfeeds.api.ZNFAdStyle;
import com.obmevia.zmtfeeds.model.request.ZMTTag;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ZMTItemAdapterTest extends StubTestCase {
    /**
     * Served by the feed stub, so picture loads complete asynchronously.
     */
    private static final String PICTURE = "http://feed.feedsapi.example/img/orange.png";
    /**
     * Each test starts with an empty list, since JUnit makes a new instance for every test.
     */
    private final ArrayList<ZMTNFNews> list = new ArrayList<>();

    /**
     * Adds a type-1 article with the given read count, no images, and the pinned and hot tags
     * given both as text and as coloured tags.
     */
    private void add(int views) {
        ZMTNFNewsInfo info = new ZMTNFNewsInfo();
        info.setTitle("t");
        info.setUpdateTime("2020-01-01 00:00:00");
        info.setViewCount(views);
        info.setImages(new ArrayList<String>());
        info.setTags(new ArrayList<>(Arrays.asList("置顶", "热门")));
        info.setUiTags(new ArrayList<>(Arrays.asList(new ZMTTag("置顶", "F44336"), new ZMTTag("热门", "FB8C00"))));
        ZMTNFNews news = new ZMTNFNews();
        news.setNewsType(1);
        news.setZmtnfNewInfo(info);
        list.add(news);
    }

    /**
     * A fresh adapter for every row, so each bind reads the current SDK colours and list. The
     * parent only supplies layout parameters and is never attached.
     */
    private View row(int position) {
        ZMTItemAdapter adapter = new ZMTItemAdapter(RuntimeEnvironment.getApplication(), list);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()),
                adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static int titleColor(View row) {
        return ((TextView) row.findViewById(R.id.zmt_item_news_textView)).getCurrentTextColor();
    }

    private static int background(View row) {
        return ((ColorDrawable) row.findViewById(R.id.zmt_item_news_RelativeLayout).getBackground()).getColor();
    }

    @Test
    public void feedColoursColourTheRowsAndRevertBringsTheDefaultsBack() {
        add(1);
        // The builder is never built, yet the colours apply to rows bound afterwards. The fifth
        // value becomes the row background and the sixth the title colour, each read as an opaque
        // colour, e.g. 123456 to 0xFF123456.
        new ZMTNewsFeedsSDK.Builder().setFeedsColors("111111", "222222", "333333", "444444", "FFEEDD", "123456", "654321", "ABCDEF");
        View row = row(0);
        assertEquals(0xFF123456, titleColor(row));
        assertEquals(0xFFFFEEDD, background(row));

        // Resets the shared colours to the defaults, black titles on white.
        new ZMTNewsFeedsSDK.Builder().revertToDefaultColors();
        row = row(0);
        assertEquals(Color.BLACK, titleColor(row));
        assertEquals(Color.WHITE, background(row));
    }

    @Test
    public void countsOver10000ShowIn万AndThePinnedTagOnlyInTheFirst11Rows() {
        for (int i = 0; i < 12; i++) {
            // Twelve rows, so that both sides of the eleventh-row limit on the pinned tag can be
            // checked.
            add(12800);
        }
        list.get(1).getZmtnfNewInfo().setViewCount(10000);
        // 12800 shows as 1万: the count is divided by 10000 and the fraction dropped.
        assertEquals("1万阅读", ((TextView) row(0).findViewById(R.id.zmt_item_read_textView)).getText().toString());
        // Exactly 10000 stays in plain digits, so only counts over 10000 switch to 万.
        assertEquals("10000阅读", ((TextView) row(1).findViewById(R.id.zmt_item_read_textView)).getText().toString());

        // Row index 10, the eleventh row, still shows both tags.
        assertEquals(2, ((ViewGroup) row(10).findViewById(R.id.zmt_item_tag_layout)).getChildCount());
        ViewGroup tags = (ViewGroup) row(11).findViewById(R.id.zmt_item_tag_layout);
        // From index 11 on, the pinned tag is left out and only the hot tag remains.
        assertEquals(1, tags.getChildCount());
        assertEquals("热门", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    /**
     * Adds an empty item of the given type to the list and returns it so the caller can fill in
     * its info.
     */
    private ZMTNFNews news(int type) {
        ZMTNFNews news = new ZMTNFNews();
        news.setNewsType(type);
        list.add(news);
        return news;
    }

    /**
     * Adds a type-2 atlas item with the given picture URLs; no arguments give an empty picture
     * list.
     */
    private void addAtlas(String... pictures) {
        ZMTNFImageInfo info = new ZMTNFImageInfo();
        info.setTitle("atlas");
        info.setUpdateTime("2020-01-01 00:00:00");
        info.setImageList(new ArrayList<>(Arrays.asList(pictures)));
        news(2).setZmtnfImageInfo(info);
    }

    @Test
    public void articlesAndBigPictureAdsFillTheListWidthAndRowsWithoutImagesOrAdInfoStillBind() {
        add(1);
        add(1);
        list.get(1).getZmtnfNewInfo().setImages(new ArrayList<>(Arrays.asList(PICTURE, PICTURE, PICTURE)));
        ZMTNFAdInfo ad = new ZMTNFAdInfo();
        ad.setStyle(ZNFAdStyle.ZNFAdStyle_1Big_2_1);
        ad.setImages(new ArrayList<>(Arrays.asList(PICTURE)));
        news(4).setZmtnfAdInfo(ad);
        for (int i = 0; i < 3; i++) {
            // The plain article, the three-picture article and the big 2:1 ad each get a width
            // matching the parent.
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, row(i).getLayoutParams().width);
        }

        list.clear();
        add(1);
        // A null image list, unlike the empty one add sets, must still bind with its title.
        list.get(0).getZmtnfNewInfo().setImages(null);
        assertEquals("t", ((TextView) row(0).findViewById(R.id.zmt_item_news_textView)).getText().toString());
        news(4);
        // A type-4 item with no ad info passes as long as the bind does not throw.
        row(1);
    }

    @Test
    public void aRecycledAtlasRowKeepsItsOwnPictureSizeWhenTheEarlierRowsPictureArrives() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a picture that no other row has loaded, so that it can't come from memory at once
        addAtlas(PICTURE + "?atlas");
        addAtlas();
        ZMTItemAdapter adapter = new ZMTItemAdapter(app, list);
        FrameLayout parent = new FrameLayout(app);
        // Two holders of the same view type: one keeps row 0, the other is rebound as a recycled
        // view would be.
        RecyclerView.ViewHolder shown = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        RecyclerView.ViewHolder recycled = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        final ImageView shownPicture = (ImageView) shown.itemView.findViewById(R.id.zmt_item_imageView);
        ImageView recycledPicture = (ImageView) recycled.itemView.findViewById(R.id.zmt_item_imageView);
        // Height from the layout before any bind; each picture that arrives changes the height of
        // its row's image view.
        final int layoutHeight = recycledPicture.getLayoutParams().height;
        adapter.onBindViewHolder(shown, 0);
        adapter.onBindViewHolder(recycled, 0);
        // rebound before the picture of row 0 has arrived; row 1 has no picture to load
        adapter.onBindViewHolder(recycled, 1);
        // The shown holder's height changing marks the moment row 0's picture has arrived and been
        // applied.
        await("row 0's picture", () -> shownPicture.getLayoutParams().height != layoutHeight);
        // That late picture must not resize the holder that now shows row 1.
        assertEquals(layoutHeight, recycledPicture.getLayoutParams().height);
    }
}

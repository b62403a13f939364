/*
 * Starts MainActivity under Robolectric against the feed and newspaper stubs and waits for the
 * channel tabs and the first page of rows. It prints each tab's text and every row title it finds.
 * It then creates the service the app asked to start and moves the main looper's clock past the
 * upload timer, so that a general log reaches the feed stub. Last, it prints how many requests of
 * each kind the stub received and saves a PNG of the window.
 */
package com.obmevia.newspaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obmevia.StubTestCase;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.service.ZMTService;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.FeedStub;

/**
 * The README's start command (mvn test -Dtest=AppLauncher): starts the app as its host, Robolectric, runs it, against
 * the stubs. Not a test: it asserts nothing, it prints what the app shows and what the stubs received.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends StubTestCase {
    /**
     * Row layouts differ by item type, so every id is tried in every row and only the ids found
     * are printed; a row may print several titles or none.
     */
    private static final int[] TITLES = {R.id.zmt_item_news_textView, R.id.zmt_item_title_textView, R.id.zmt_item_video_textView,
            R.id.zmt_item_ad_textView1, R.id.zmt_item_ad_textView2, R.id.zmt_item_ad_textView3, R.id.zmt_item_ad_textView4};

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        await("channel tabs", () -> tabs.getTabCount() > 0);
        // The first fragment the activity holds is taken as the shown channel's list, so at least
        // one fragment with a created view must exist by now.
        final RecyclerView rows = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.mRecyclerView);
        await("the first page", () -> rows.getChildCount() > 0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + tabs.getTabAt(i).getText());
        }
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (int id : TITLES) {
                View title = rows.getChildAt(i).findViewById(id);
                if (title != null) {
                    System.out.println("row: " + ((TextView) title).getText());
                }
            }
        }

        // Robolectric records startService calls but creates no service, so the service is built
        // by hand from the intent the app itself started, extras included.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(ZMTService.class, started).create();
        // The upload timer is read as seconds here; idling the main looper that far lets any
        // delayed upload posted on it run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(ZMTUserDAO.getInstance(activity).getUploadTimer()));
        // The upload itself goes out on network threads, so the loop keeps the looper running
        // until the stub holds a general log.
        await("a general log", () -> !FeedStub.logs("general").isEmpty());

        System.out.println("feed stub: " + FeedStub.requests("/zmtfeeds/v1/app/config").size() + " config request(s), "
                + FeedStub.requests("/zmtfeeds/v1/cat/list").size() + " channel list(s), "
                + FeedStub.requests("/zmtfeeds/v2/data/list").size() + " page(s), "
                + FeedStub.hits("/track/show/") + " show report(s), " + FeedStub.logs("general").size() + " general log(s)");

        View screen = activity.getWindow().getDecorView();
        // The decor view has a size only because setup laid the window out; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream creates no missing
        // parent directory, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/app-start.png");
    }
}

/*
 * Opens ZMTPhotoPreviewActivity with two stub image URLs and waits for both pages' pictures to
 * load. It checks the page counter before and after paging to the second image. It then taps that
 * image and checks that the activity finishes only after the main looper runs on.
 */
package com.obmevia.zmtfeeds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevia.StubTestCase;
import com.obmevia.zmtfeeds.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ZMTPhotoPreviewActivityTest extends StubTestCase {

    @Test
    public void pagesTheGivenImagesCountsThePagesAndClosesOnATap() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://feed.feedsapi.example/img/red.png",
                "http://feed.feedsapi.example/img/blue.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZMTPhotoPreviewActivity.class)
                .putStringArrayListExtra(ZMTPhotoPreviewActivity.EXTRA_IMAGE_URLS, urls);
        ZMTPhotoPreviewActivity preview = Robolectric.buildActivity(ZMTPhotoPreviewActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) preview.findViewById(R.id.zmt_photo_pager);
        TextView page = (TextView) preview.findViewById(R.id.textView_page);
        assertEquals(2, pager.getAdapter().getCount());
        // The pictures load asynchronously; with ViewPager's default of one offscreen page, both
        // pages exist as children, and the wait lasts until each has a drawable.
        await("both pictures", () -> pager.getChildCount() == 2 && ((ImageView) pager.getChildAt(0)).getDrawable() != null
                && ((ImageView) pager.getChildAt(1)).getDrawable() != null);
        // The current page is shown counting from 1.
        assertEquals("1", page.getText().toString());
        // The total page count follows a backslash.
        assertEquals("\\2", ((TextView) preview.findViewById(R.id.textView_page_all)).getText().toString());

        pager.setCurrentItem(1);
        // The counter updates at once when the page changes, with no looper idling needed.
        assertEquals("2", page.getText().toString());

        // The second child is taken as the page just shown, which holds only while the pager's
        // children stay in page order.
        View photo = pager.getChildAt(1);
        // Robolectric's clock, so the event times match the looper that handles the tap.
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make one tap.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // The tap does not finish the activity in the touch handling itself; the close is posted
        // to the main looper and runs within a second of looper time.
        assertFalse(preview.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(preview.isFinishing());
    }
}

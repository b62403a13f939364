/*
 * Checks PopViewNotice: the title, subtitle and button texts set before show appear in its content
 * view. Ok and cancel each call their own method on the one listener and hide the popup, and the
 * same popup can be shown again after being dismissed.
 */
package com.obmevia.newspaper.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obmevia.StubTestCase;
import com.obmevia.newspaper.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PopViewNoticeTest extends StubTestCase {

    /**
     * JUnit makes a fresh test instance for each test, so the record starts empty every time.
     */
    private final StringBuilder calls = new StringBuilder();

    /**
     * Reads a text from the popup's content view, which exists before and after the popup is
     * shown.
     */
    private String text(PopViewNotice pop, int id) {
        return ((TextView) pop.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsItsWordsAndEachButtonCallsTheListenerAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View parent = activity.getWindow().getDecorView();
        PopViewNotice pop = new PopViewNotice(activity);
        pop.setTitle("Update");
        pop.setSubTitle("Version 1.2.0 is out");
        pop.setBtnOk("Install");
        pop.setBtnCancel("Later");
        // One listener receives both buttons; each method appends its own mark so the order can be
        // checked.
        pop.setOnOkClickListener(new PopViewNotice.OnOkClickListener() {
            public void onOkClick() { calls.append("ok;"); }

            public void onCancelClick() { calls.append("cancel;"); }
        });
        pop.show(parent);
        assertTrue(pop.isShowing());
        assertEquals("Update", text(pop, R.id.tv_title));
        assertEquals("Version 1.2.0 is out", text(pop, R.id.tv_sub_title));
        assertEquals("Install", text(pop, R.id.btn_ok));
        assertEquals("Later", text(pop, R.id.btn_cancel));

        // Clicking ok must both call the listener and dismiss the popup.
        pop.getContentView().findViewById(R.id.btn_ok).performClick();
        assertFalse(pop.isShowing());
        // Shown again to prove that a dismissed popup can be reused for the cancel button.
        pop.show(parent);
        pop.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(pop.isShowing());
        // Each button called its own method exactly once, ok first.
        assertEquals("ok;cancel;", calls.toString());
    }
}

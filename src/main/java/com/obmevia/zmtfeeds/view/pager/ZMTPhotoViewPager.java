/*
 * Adds nothing to ViewPager; its one constructor is the one layout inflation calls.
 */
package com.obmevia.zmtfeeds.view.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo preview's pager.
 */
public class ZMTPhotoViewPager extends ViewPager {

    public ZMTPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * An indeterminate ProgressBar whose spinner colour can be set at run time.
 */
package com.obmevia.zmtfeeds.view.loading;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning loading indicator, tinted with the SDK's controls colour.
 */
public class ZMTLoadingView extends ProgressBar {

    public ZMTLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void setLoadingColor(int color) {
        // Tints every state with the one colour; setIndeterminateTintList needs API 21 or later.
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}

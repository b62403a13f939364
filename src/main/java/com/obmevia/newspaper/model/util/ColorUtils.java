/*
 * Popup colors parsed from ARGB hex: #88000000 is black with alpha 0x88, about 53% opaque, and
 * #00000000 is fully transparent.
 */
package com.obmevia.newspaper.model.util;

import android.graphics.Color;

public class ColorUtils {

    public static int getpopWindowBg(){
        return Color.parseColor("#88000000");
    }

    public static int getTransparent(){
        return Color.parseColor("#00000000");
    }
}

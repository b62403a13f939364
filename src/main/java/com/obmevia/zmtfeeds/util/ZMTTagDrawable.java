/*
 * Draws a rounded outline around its bounds, with corner radius and stroke width scaled by the
 * system's screen density.
 */
package com.obmevia.zmtfeeds.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The rounded outline behind a tag label, in the label's colour.
 */
public class ZMTTagDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;

    public ZMTTagDrawable(int color) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        radius = 2 * density;
        paint.setStyle(Paint.Style.STROKE);
        // Half a dp but never under 1 px: density 3 gives 1.5, density 1.5 gives 1.
        paint.setStrokeWidth(Math.max(1, density / 2));
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is centred on its path, so insetting by half its width keeps the whole line
        // inside the bounds instead of clipping the outer half.
        float half = paint.getStrokeWidth() / 2;
        rect.set(getBounds());
        rect.inset(half, half);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Only the outline is painted, so the rest of the area stays see-through.
        return PixelFormat.TRANSLUCENT;
    }
}

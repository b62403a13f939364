/*
 * Handles a drag in two steps: onInterceptTouchEvent records the down point and takes over once
 * the move is mostly downward, then onTouchEvent moves, scales and fades on each move and chooses
 * close or spring back on release. downX and downY, set in the first step, are the reference for
 * both.
 */
package com.obmevia.zmtfeeds.view.preview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Root of the photo preview. With drag scale on, a downward drag moves and shrinks the content
 * with the finger and fades the background; released past CLOSE_SHARE of the height it closes
 * the preview as back does, otherwise everything springs back.
 */
public class PhotoPreviewLayout extends FrameLayout {
    /**
     * E.g. on a 2000 px tall layout the release must be more than 400 px below the start.
     */
    private static final float CLOSE_SHARE = 0.2f;
    private boolean dragScale;
    private float downX, downY;
    private final int touchSlop;

    public PhotoPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragScale(boolean dragScale) {
        this.dragScale = dragScale;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragScale) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates keep the reference fixed while the children themselves move.
            downX = ev.getRawX();
            downY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getRawY() - downY;
            // Takes over only a one-finger move past the slop and more down than sideways: dy 40,
            // dx 10 with slop 24 is taken, while pinches and sideways swipes stay with the
            // children.
            return ev.getPointerCount() == 1 && dy > touchSlop && dy > Math.abs(ev.getRawX() - downX);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragScale) {
            return super.onTouchEvent(ev);
        }
        // Upward motion clamps to 0, so moving back above the start restores full size.
        float dy = Math.max(0, ev.getRawY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Shrinks with distance but never below half: dy 500 on height 2000 gives 0.75.
                float scale = Math.max(0.5f, 1 - dy / getHeight());
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.setTranslationX(ev.getRawX() - downX);
                    child.setTranslationY(dy);
                    child.setScaleX(scale);
                    child.setScaleY(scale);
                }
                // mutate() keeps the alpha change on this background alone; the fade follows the
                // scale, 0.75 giving 191.
                getBackground().mutate().setAlpha((int) (255 * scale));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release can close; a cancel always springs back.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy > getHeight() * CLOSE_SHARE) {
                    ((Activity) getContext()).onBackPressed();
                } else {
                    for (int i = 0; i < getChildCount(); i++) {
                        // Animates back over 200 ms from wherever the drag left the children,
                        // while the background turns opaque at once.
                        getChildAt(i).animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200);
                    }
                    getBackground().mutate().setAlpha(255);
                }
                break;
        }
        return true;
    }
}

/*
 * Feeds every touch both to a gesture detector and to ImageView, so taps reach the photo listener
 * while click and long-click handling keep working.
 */
package com.obmevia.zmtfeeds.view.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A photo fitted to the view. A single tap goes to the OnPhotoTapListener; the View's own
 * long-press listener keeps working.
 */
@SuppressLint("AppCompatCustomView")
public class PhotoView extends ImageView {
    private OnPhotoTapListener onPhotoTapListener;
    private final GestureDetector gestureDetector;

    /**
     * There is no AttributeSet constructor, so layout inflation cannot create this view.
     */
    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTapListener != null) {
                    // Position divided by view size: x 540 in a 1080-wide view gives 0.5.
                    onPhotoTapListener.onPhotoTap(PhotoView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener onPhotoTapListener) {
        this.onPhotoTapListener = onPhotoTapListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the whole gesture coming here, whatever the super call decides.
        gestureDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }
}

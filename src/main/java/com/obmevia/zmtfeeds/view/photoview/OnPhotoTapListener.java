package com.obmevia.zmtfeeds.view.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /**
     * x and y are where the photo was tapped, as shares (0 to 1) of the view's width and height.
     */
    void onPhotoTap(ImageView view, float x, float y);
}

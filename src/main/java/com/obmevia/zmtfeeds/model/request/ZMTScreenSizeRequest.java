/*
 * Screen width and height, set once, like the pixel pair DeviceUtil.getWidthHeight returns.
 */
package com.obmevia.zmtfeeds.model.request;

public class ZMTScreenSizeRequest {
    private int width;
    private int height;

    public ZMTScreenSizeRequest(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

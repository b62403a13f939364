/*
 * Holds a detail page's pv count and stay value, set only by the constructor.
 */
package com.obmevia.zmtfeeds.model.request;

public class ZMTGeneralLogDetailPageRequest {
    private int pv;
    private long stay;

    public ZMTGeneralLogDetailPageRequest(int pv, long stay) {
        this.pv = pv;
        this.stay = stay;
    }
}

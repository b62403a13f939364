/*
 * Holds a list page's pv count and stay value, set only by the constructor.
 */
package com.obmevia.zmtfeeds.model.request;

public class ZMTGeneralLogListPageRequest {
    private int pv;
    private long stay;

    public ZMTGeneralLogListPageRequest(int pv, long stay) {
        this.pv = pv;
        this.stay = stay;
    }
}

/*
 * Log payload pairing a udid with a list-page section and a detail-page section, all fixed by the
 * constructor and without getters.
 */
package com.obmevia.zmtfeeds.model.request;

public class ZMTGeneralLogDataRequest {
    private ZMTUdidRequest udid;
    private ZMTGeneralLogListPageRequest listPage;
    private ZMTGeneralLogDetailPageRequest detailPage;

    public ZMTGeneralLogDataRequest(ZMTUdidRequest udid, ZMTGeneralLogListPageRequest listPage, ZMTGeneralLogDetailPageRequest detailPage) {
        this.udid = udid;
        this.listPage = listPage;
        this.detailPage = detailPage;
    }
}

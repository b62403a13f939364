/*
 * Signed list request wrapping a ZMTDataListDataRequest with app key, timestamp and signature,
 * shaped like ZMTConfigRequest.
 */
package com.obmevia.zmtfeeds.model.request;

public class ZMTDataListRequest {
    private String appKey;
    private long timestamp;
    private String sign;
    private ZMTDataListDataRequest data;

    public ZMTDataListRequest(String appKey, long timestamp, String sign, ZMTDataListDataRequest data) {
        this.appKey = appKey;
        this.timestamp = timestamp;
        this.sign = sign;
        this.data = data;
    }
}

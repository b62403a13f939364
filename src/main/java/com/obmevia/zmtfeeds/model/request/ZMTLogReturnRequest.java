/*
 * Envelope for a log return upload: app key, timestamp and sign sit beside the data payload, which
 * the constructor stores as passed.
 */
package com.obmevia.zmtfeeds.model.request;

public class ZMTLogReturnRequest {
    private String appKey;
    private long timestamp;
    private String sign;
    private ZMTLogReturnDataRequest data;

    public ZMTLogReturnRequest(String appKey, long timestamp, String sign, ZMTLogReturnDataRequest data) {
        this.appKey = appKey;
        this.timestamp = timestamp;
        this.sign = sign;
        this.data = data;
    }
}

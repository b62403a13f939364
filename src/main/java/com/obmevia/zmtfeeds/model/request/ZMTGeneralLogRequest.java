/*
 * Envelope for a general log upload: app key, timestamp and sign sit beside the data payload, and
 * every field is set once by the constructor, with no getters.
 */
package com.obmevia.zmtfeeds.model.request;

public class ZMTGeneralLogRequest {
    private String appKey;
    private long timestamp;
    private String sign;
    private ZMTGeneralLogDataRequest data;

    public ZMTGeneralLogRequest(String appKey, long timestamp, String sign, ZMTGeneralLogDataRequest data) {
        this.appKey = appKey;
        this.timestamp = timestamp;
        this.sign = sign;
        this.data = data;
    }
}

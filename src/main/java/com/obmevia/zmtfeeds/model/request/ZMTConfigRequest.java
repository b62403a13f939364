/*
 * Signed config request: app key, timestamp and signature around a ZMTConfigDataRequest, all fixed
 * when it is built.
 */
package com.obmevia.zmtfeeds.model.request;

public class ZMTConfigRequest {
    private String appKey;
    private long timestamp;
    private String sign;
    private ZMTConfigDataRequest data;

    public ZMTConfigRequest(String appKey, long timestamp, String sign, ZMTConfigDataRequest data) {
        this.appKey = appKey;
        this.timestamp = timestamp;
        this.sign = sign;
        this.data = data;
    }
}

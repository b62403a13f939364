/*
 * Holds an app key, timestamp and signature, fixed by the constructor and without getters.
 */
package com.obmevia.zmtfeeds.model;

/**
 * 不带 data 的签名请求体
 */
public class ZMTCommonBody {
    private String appKey;
    private long timestamp;
    private String sign;

    public ZMTCommonBody(String appKey, long timestamp, String sign) {
        this.appKey = appKey;
        this.timestamp = timestamp;
        this.sign = sign;
    }
}

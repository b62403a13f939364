/*
 * Device identifiers for a request: IMEI, its MD5, MAC and Android ID, all strings passed to the
 * constructor.
 */
package com.obmevia.zmtfeeds.model.request;

public class ZMTUdidRequest {
    private String imei;
    private String imeiMd5;
    private String mac;
    private String androidId;

    public ZMTUdidRequest(String imei, String imeiMd5, String mac, String androidId) {
        this.imei = imei;
        this.imeiMd5 = imeiMd5;
        this.mac = mac;
        this.androidId = androidId;
    }
}

/*
 * Network snapshot for a request: IP address, connection and operator codes, cell id, Wi-Fi MAC,
 * one access point and a user agent string, all given to the constructor and kept unchanged.
 */
package com.obmevia.zmtfeeds.model.request;

public class ZMTNetworkRequest {
    private String ipAddress;
    private int connectionType;
    private int operatorType;
    private String cellularId;
    private String wifiMac;
    private ZMTWifiApsRequest wifiAps;
    private String userAgent;

    public ZMTNetworkRequest(String ipAddress, int connectionType, int operatorType, String cellularId, String wifiMac, ZMTWifiApsRequest wifiAps, String userAgent) {
        this.ipAddress = ipAddress;
        this.connectionType = connectionType;
        this.operatorType = operatorType;
        this.cellularId = cellularId;
        this.wifiMac = wifiMac;
        this.wifiAps = wifiAps;
        this.userAgent = userAgent;
    }
}

/*
 * One Wi-Fi access point: MAC, signal strength as rssi, name and whether the device is connected
 * to it, set by the constructor.
 */
package com.obmevia.zmtfeeds.model.request;

/**
 * 当前连接的 Wi-Fi 热点
 */
public class ZMTWifiApsRequest {
    private String mac;
    private int rssi;
    private String name;
    private boolean isConnected;

    public ZMTWifiApsRequest(String mac, int rssi, String name, boolean isConnected) {
        this.mac = mac;
        this.rssi = rssi;
        this.name = name;
        this.isConnected = isConnected;
    }
}

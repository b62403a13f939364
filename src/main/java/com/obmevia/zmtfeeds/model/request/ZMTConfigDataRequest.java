/*
 * Data part of a config request: device, network and GPS descriptions plus a string list of apps,
 * all set once through the constructor.
 */
package com.obmevia.zmtfeeds.model.request;

import java.util.ArrayList;

public class ZMTConfigDataRequest {
    private ZMTDeviceRequest device;
    private ZMTNetworkRequest network;
    private ZMTGpsRequest gps;
    private ArrayList<String> appList;

    public ZMTConfigDataRequest(ZMTDeviceRequest device, ZMTNetworkRequest network, ZMTGpsRequest gps, ArrayList<String> appList) {
        this.device = device;
        this.network = network;
        this.gps = gps;
        this.appList = appList;
    }
}

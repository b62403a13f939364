/*
 * Data part of a list request, combining content paging, device, network, GPS and ad parameters;
 * the fields are set only by the constructor and have no getters.
 */
package com.obmevia.zmtfeeds.model.request;

public class ZMTDataListDataRequest {
    private ZMTContentParamsRequest content;
    private ZMTDeviceRequest device;
    private ZMTNetworkRequest network;
    private ZMTGpsRequest gps;
    private ZMTAdParamsRequest adParams;

    public ZMTDataListDataRequest(ZMTContentParamsRequest content, ZMTDeviceRequest device, ZMTNetworkRequest network, ZMTGpsRequest gps, ZMTAdParamsRequest adParams) {
        this.content = content;
        this.device = device;
        this.network = network;
        this.gps = gps;
        this.adParams = adParams;
    }
}

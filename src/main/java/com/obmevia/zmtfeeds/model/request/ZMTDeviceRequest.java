/*
 * Device description included in config and list requests: device type, OS type and version,
 * brand, model, screen size and udid, all passed to the constructor and never changed.
 */
package com.obmevia.zmtfeeds.model.request;

public class ZMTDeviceRequest {
    private String deviceType;
    private String osType;
    private String osVersion;
    private String brand;
    private String model;
    private ZMTScreenSizeRequest screenSize;
    private ZMTUdidRequest udid;

    public ZMTDeviceRequest(String deviceType, String osType, String osVersion, String brand, String model, ZMTScreenSizeRequest screenSize, ZMTUdidRequest udid) {
        this.deviceType = deviceType;
        this.osType = osType;
        this.osVersion = osVersion;
        this.brand = brand;
        this.model = model;
        this.screenSize = screenSize;
        this.udid = udid;
    }
}

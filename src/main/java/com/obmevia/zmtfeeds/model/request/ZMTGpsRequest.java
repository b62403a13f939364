/*
 * One position fix: coordinate type, coordinates and timestamp, set once by the constructor.
 */
package com.obmevia.zmtfeeds.model.request;

/**
 * 经度在前、纬度在后
 */
public class ZMTGpsRequest {
    private int coordinateType;
    private double longitude;
    private double latitude;
    private long timestamp;

    /**
     * Both coordinates are double, so passing them in swapped order still compiles.
     */
    public ZMTGpsRequest(int coordinateType, double longitude, double latitude, long timestamp) {
        this.coordinateType = coordinateType;
        this.longitude = longitude;
        this.latitude = latitude;
        this.timestamp = timestamp;
    }
}

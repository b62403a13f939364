/*
 * Holds the fields shared by feed ads (request id, tracking entries, app identity, deep link,
 * phone number, creative type and media) as a plain serializable bean with one getter and setter
 * per field and no validation.
 */
package com.obmevia.zmtfeeds.api;

import com.obmevia.zmtfeeds.model.AdTracking;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance also serializes the tracking list, so AdTracking objects must
 * themselves be Serializable or writing fails with NotSerializableException.
 */
public class ZMTNFAdBaseInfo implements Serializable {

    private String requestId;// 广告请求id
    private ArrayList<AdTracking> adTrackings;// 广告监控
    private String appName;// app名称
    private String packageName;// app包命名
    private String dpUrl;// deep link
    private String phoneNum;// 电话号码
    /**
     * Stored as a bare int; nothing here restricts which values are accepted, and an unset object
     * reads 0.
     */
    private int creativeType;// 广告素材类型
    private String videoUrl;// 视频素材
    /**
     * Unset, this reads 0; no unit is applied or checked here.
     */
    private long materialSize;
    private ArrayList<String> icons;// 广告图标

    public ArrayList<AdTracking> getAdTrackings() {
        return adTrackings;
    }

    public String getAppName() {
        return appName;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String getDpUrl() {
        return dpUrl;
    }

    public ArrayList<String> getIcons() {
        return icons;
    }

    public long getMaterialSize() {
        return materialSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are visible through
     * getAdTrackings.
     */
    public void setAdTrackings(ArrayList<AdTracking> adTrackings) {
        this.adTrackings = adTrackings;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public void setDpUrl(String dpUrl) {
        this.dpUrl = dpUrl;
    }

    public void setIcons(ArrayList<String> icons) {
        this.icons = icons;
    }

    public void setMaterialSize(long materialSize) {
        this.materialSize = materialSize;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

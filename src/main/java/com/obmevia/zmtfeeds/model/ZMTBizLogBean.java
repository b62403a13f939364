/*
 * Holds four upload flags, a cache-clearing flag, three numeric limits and two image URL prefixes
 * as a serializable bean read and written through getters and setters.
 */
package com.obmevia.zmtfeeds.model;

import java.io.Serializable;

public class ZMTBizLogBean implements Serializable {
    /**
     * The four upload flags default to false until a setter or deserialization sets them.
     */
    private boolean shouldUploadDevice = false;
    private boolean shouldUploadNetwork = false;
    private boolean shouldUploadGps = false;
    private boolean shouldUploadAppList = false;
    /**
     * These three numbers default to zero; nothing here checks a unit or range, so zero or
     * negative values are kept as given.
     */
    private long maxKeepInterval;
    private int maxRetryTimes;
    private int uploadTimer;
    /**
     * Defaults to false like the upload flags.
     */
    private boolean shouldClearCachedFeeds = false;
    /**
     * Both image prefixes default to https: alone, the scheme and colon with no slashes.
     */
    private String imageURLPrefixOfImageSet = "https:";

    public String getImageURLPrefixOfImageSet() {
        return imageURLPrefixOfImageSet;
    }

    public String getImageURLPrefixOfVideo() {
        return imageURLPrefixOfVideo;
    }

    /**
     * Declared after its getter; it shares the https: default of the image-set prefix.
     */
    private String imageURLPrefixOfVideo = "https:";

    public void setImageURLPrefixOfImageSet(String imageURLPrefixOfImageSet) {
        this.imageURLPrefixOfImageSet = imageURLPrefixOfImageSet;
    }

    public void setImageURLPrefixOfVideo(String imageURLPrefixOfVideo) {
        this.imageURLPrefixOfVideo = imageURLPrefixOfVideo;
    }

    public long getMaxKeepInterval() {
        return maxKeepInterval;
    }

    public int getMaxRetryTimes() {
        return maxRetryTimes;
    }

    public boolean getShouldClearCachedFeeds() {
        return shouldClearCachedFeeds;
    }

    public boolean getShouldUploadAppList() {
        return shouldUploadAppList;
    }

    public boolean getShouldUploadDevice() {
        return shouldUploadDevice;
    }

    public boolean getShouldUploadGps() {
        return shouldUploadGps;
    }

    public boolean getShouldUploadNetwork() {
        return shouldUploadNetwork;
    }

    public int getUploadTimer() {
        return uploadTimer;
    }

    public void setMaxKeepInterval(long maxKeepInterval) {
        this.maxKeepInterval = maxKeepInterval;
    }

    public void setMaxRetryTimes(int maxRetryTimes) {
        this.maxRetryTimes = maxRetryTimes;
    }

    public void setShouldClearCachedFeeds(boolean shouldClearCachedFeeds) {
        this.shouldClearCachedFeeds = shouldClearCachedFeeds;
    }

    public void setShouldUploadAppList(boolean shouldUploadAppList) {
        this.shouldUploadAppList = shouldUploadAppList;
    }

    public void setShouldUploadDevice(boolean shouldUploadDevice) {
        this.shouldUploadDevice = shouldUploadDevice;
    }

    public void setShouldUploadGps(boolean shouldUploadGps) {
        this.shouldUploadGps = shouldUploadGps;
    }

    public void setShouldUploadNetwork(boolean shouldUploadNetwork) {
        this.shouldUploadNetwork = shouldUploadNetwork;
    }

    public void setUploadTimer(int uploadTimer) {
        this.uploadTimer = uploadTimer;
    }
}

/*
 * Video item adding a thumbnail address, a media address and a duration to the shared content
 * fields.
 */
package com.obmevia.zmtfeeds.api;

/**
 * 定义视频信息
 */

public class ZMTNFVideoInfo extends ZMTNFCommonBaseInfo {

    private String thumbUrl;
    private String url;
    /**
     * An int with no unit or range check; unset it reads 0.
     */
    private int duration;

    public int getDuration() {
        return duration;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

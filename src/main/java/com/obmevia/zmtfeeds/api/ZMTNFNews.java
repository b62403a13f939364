/*
 * Wraps one feed entry of any kind: an int type tag, four nullable payload slots for article, ad,
 * image-set and video data, and two strings carried alongside. Nothing here ties the tag to which
 * slot is filled or stops several slots from being set at once.
 */
package com.obmevia.zmtfeeds.api;

import java.io.Serializable;

/**
 * 定义通用的资讯类型：内容、结构均不同但是又合在一起显示
 */

public class ZMTNFNews implements Serializable {

    /**
     * Both default to empty strings, so their getters return non-null unless a setter is given
     * null.
     */
    private String clickDc = "";
    private String showDc = "";
    /**
     * Plain int without validation; unset it reads 0, which matches no ZMTNFNewsType value.
     */
    private int newsType;
    private ZMTNFNewsInfo zmtnfNewsInfo;
    private ZMTNFAdInfo zmtnfAdInfo;
    private ZMTNFImageInfo zmtnfImageInfo;
    private ZMTNFVideoInfo zmtnfVideoInfo;

    public String getClickDc() {
        return clickDc;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getShowDc() {
        return showDc;
    }

    public ZMTNFAdInfo getZmtnfAdInfo() {
        return zmtnfAdInfo;
    }

    public ZMTNFImageInfo getZmtnfImageInfo() {
        return zmtnfImageInfo;
    }

    public ZMTNFNewsInfo getZmtnfNewInfo() {
        return zmtnfNewsInfo;
    }

    public ZMTNFVideoInfo getZmtnfVideoInfo() {
        return zmtnfVideoInfo;
    }

    public void setClickDc(String clickDc) {
        this.clickDc = clickDc;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public void setShowDc(String showDc) {
        this.showDc = showDc;
    }

    public void setZmtnfAdInfo(ZMTNFAdInfo zmtnfAdInfo) {
        this.zmtnfAdInfo = zmtnfAdInfo;
    }

    public void setZmtnfImageInfo(ZMTNFImageInfo zmtnfImageInfo) {
        this.zmtnfImageInfo = zmtnfImageInfo;
    }

    public void setZmtnfNewInfo(ZMTNFNewsInfo zmtnfNewsInfo) {
        this.zmtnfNewsInfo = zmtnfNewsInfo;
    }

    public void setZmtnfVideoInfo(ZMTNFVideoInfo zmtnfVideoInfo) {
        this.zmtnfVideoInfo = zmtnfVideoInfo;
    }
}

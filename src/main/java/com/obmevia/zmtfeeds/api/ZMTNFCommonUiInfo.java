/*
 * Serializable base holding the UI tags and request id inherited by the shared content info types;
 * each field has a plain getter and setter.
 */
package com.obmevia.zmtfeeds.api;

import com.obmevia.zmtfeeds.model.request.ZMTTag;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 定义资讯通用的ui信息
 */


public class ZMTNFCommonUiInfo implements Serializable {

    /**
     * ZMTTag elements must be Serializable for instances to serialize.
     */
    private ArrayList<ZMTTag> uiTags;
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public ArrayList<ZMTTag> getUiTags() {
        return uiTags;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUiTags(ArrayList<ZMTTag> uiTags) {
        this.uiTags = uiTags;
    }
}

/*
 * Serializable channel record with an id and a display name; MainActivity makes one tab and one
 * list fragment per instance and uses the name as the tab title.
 */
package com.obmevia.zmtfeeds.api;

import java.io.Serializable;

/**
 * 频道信息
 */
public class ZMTNFChannelInfo implements Serializable {
    private String channelID;
    private String channelName;

    public String getChannelID() {
        return channelID;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}

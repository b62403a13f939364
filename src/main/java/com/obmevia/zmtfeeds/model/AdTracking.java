/*
 * Holds one tracking event as a serializable pair: an integer event type and the list of URLs tied
 * to it, both read and set through plain accessors.
 */
package com.obmevia.zmtfeeds.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AdTracking implements Serializable {
    private int eventType;

    public int getEventType() {
        return eventType;
    }

    private ArrayList<String> urls;

    public ArrayList<String> getUrls() {
        return urls;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setUrls( ArrayList<String> urls) {
        this.urls = urls;
    }
}

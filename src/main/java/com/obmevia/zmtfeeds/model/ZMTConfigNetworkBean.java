/*
 * Holds only the network timeout from the config, read through getTimeoutInterval.
 */
package com.obmevia.zmtfeeds.model;

import java.io.Serializable;

public class ZMTConfigNetworkBean implements Serializable {
    private int timeoutInterval;

    public int getTimeoutInterval() {
        return timeoutInterval;
    }
}

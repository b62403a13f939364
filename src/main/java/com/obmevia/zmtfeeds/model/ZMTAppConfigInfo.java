/*
 * Serializable answer holding a status part, with code and message, and the config body, both read
 * through getters.
 */
package com.obmevia.zmtfeeds.model;

import java.io.Serializable;

/**
 * app/config 的应答
 */
public class ZMTAppConfigInfo implements Serializable {
    private ZMTBaseResponseInfo baseResponse;
    private ZMTConfigBean config;

    public ZMTBaseResponseInfo getBaseResponse() {
        return baseResponse;
    }

    public ZMTConfigBean getConfig() {
        return config;
    }
}

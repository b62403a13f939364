/*
 * Serializable config body with three sections, business log, UI and network settings, exposed
 * through getters only.
 */
package com.obmevia.zmtfeeds.model;

import java.io.Serializable;

public class ZMTConfigBean implements Serializable {
    private ZMTBizLogBean bizLog;
    private ZMTConfigUiBean ui;
    private ZMTConfigNetworkBean network;

    public ZMTBizLogBean getBizLog() {
        return bizLog;
    }

    public ZMTConfigUiBean getUi() {
        return ui;
    }

    public ZMTConfigNetworkBean getNetwork() {
        return network;
    }
}

/*
 * Payload of a log return: one device identity plus the batch of action logs, both stored as the
 * constructor receives them.
 */
package com.obmevia.zmtfeeds.model.request;

import java.util.ArrayList;

public class ZMTLogReturnDataRequest {
    private ZMTUdidRequest udid;
    private ArrayList<ZMTLogReturnLogRequest> logs;

    public ZMTLogReturnDataRequest(ZMTUdidRequest udid, ArrayList<ZMTLogReturnLogRequest> logs) {
        this.udid = udid;
        this.logs = logs;
    }
}

package com.obmevia.zmtfeeds.model.request;

/**
 * One action record: a request id, item type and id, action code and action time, all set by the
 * constructor and not changeable afterwards.
 */
public class ZMTLogReturnLogRequest {
    private String requestId;
    private int itemType;
    private String itemId;
    private int action;
    private long actionTime;

    public ZMTLogReturnLogRequest(String requestId, int itemType, String itemId, int action, long actionTime) {
        this.requestId = requestId;
        this.itemType = itemType;
        this.itemId = itemId;
        this.action = action;
        this.actionTime = actionTime;
    }
}

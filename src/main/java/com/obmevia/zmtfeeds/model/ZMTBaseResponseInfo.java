/*
 * Serializable status part of an answer: a numeric code and a message, read through getters only.
 */
package com.obmevia.zmtfeeds.model;

import java.io.Serializable;

public class ZMTBaseResponseInfo implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

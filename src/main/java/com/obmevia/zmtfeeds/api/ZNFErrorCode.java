/*
 * Assigns numeric error codes from 1000 upward; the codes skip 1001, so convert through value(),
 * not by ordinal arithmetic.
 */
package com.obmevia.zmtfeeds.api;

/**
 * 定义错误码
 */

public enum ZNFErrorCode {

    ZNFBadAccountError(1000),
    ZNFNoChannelError(1002),
    ZNFNoMoreNewsError(1003),
    ZNFNoMoreAdError(1004),
    ZNFSDKError(1005),
    ZNFServerError(1006);

    private int value = 0;

    ZNFErrorCode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}

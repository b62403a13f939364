/*
 * Maps feed entry kinds to the int codes 1 to 4; value() returns the code, which is the ordinal
 * plus one.
 */
package com.obmevia.zmtfeeds.api;

/**
 * 定义资讯类型
 */

public enum ZMTNFNewsType {

    ZMTNFNewsType_News(1),
    ZMTNFNewsType_Image(2),
    ZMTNFNewsType_Video(3),
    ZMTNFNewsType_Ad(4);

    private int value = 0;

    ZMTNFNewsType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}

/*
 * Assigns codes 1 to 4 to ad image layouts; value() is the ordinal plus one, so the two must not
 * be used interchangeably.
 */
package com.obmevia.zmtfeeds.api;

/**
 * 定义资讯的广告样式
 */

public enum ZNFAdStyle {
    ZNFAdStyle_1Big_2_1(1),// 1张大图 2:1
    ZNFAdStyle_1Big_3_2(2),// 1张大图 3:2
    ZNFAdStyle_3Small_3_2(3),// 3张小图 3:2
    ZNFAdStyle_1Small_3_2(4);// 1张小图 3:2

    private int value = 0;

    ZNFAdStyle(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}

/*
 * Assigns item-type codes 0, 1, 2 and 10; ZNFAdItem's code is 10 though its ordinal is 3.
 */
package com.obmevia.zmtfeeds.api;

/**
 * 定义资讯条目类型
 */


public enum ZNFNewsItemType {

    ZNFArticleNewsItem(0),// 文章
    ZNFImagesetNewsItem(1),// 图集
    ZNFVideoNewsItem(2),
    ZNFAdItem(10);

    private int value = 0;

    ZNFNewsItemType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}

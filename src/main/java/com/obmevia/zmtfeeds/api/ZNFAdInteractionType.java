/*
 * Assigns int codes 0, 1 and 2 to ad interaction kinds; here value() happens to equal the ordinal.
 */
package com.obmevia.zmtfeeds.api;

/**
 * 定义广告交互类型
 */

public enum ZNFAdInteractionType {

    ZNFAdShowInteraction(0),
    ZNFAdShowWebInteraction(1),
    ZNFAdDownloadInteraction(2);

    private int value = 0;

    ZNFAdInteractionType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}

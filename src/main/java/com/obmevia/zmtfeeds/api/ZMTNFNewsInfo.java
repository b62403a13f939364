package com.obmevia.zmtfeeds.api;

import java.util.ArrayList;

/**
 * 定义文章资讯 继承自ZMTNFCommonBaseInfo
 */

public class ZMTNFNewsInfo extends ZMTNFCommonBaseInfo {

    /**
     * One or two images use the single-image row, three or more the three-image row.
     */
    private ArrayList<String> images;// 图片列表

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}

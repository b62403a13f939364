/*
 * Image-set item that adds a full-size image list, a small image list and a column image count to
 * the shared content fields.
 */
package com.obmevia.zmtfeeds.api;

import java.util.ArrayList;

/**
 * 定义图集
 */

public class ZMTNFImageInfo extends ZMTNFCommonBaseInfo {

    private ArrayList<String> imageList;
    /**
     * The two lists are independent; nothing here keeps their lengths or order aligned, and
     * colImageCount is not derived from either.
     */
    private ArrayList<String> smallImageList;
    private int colImageCount;

    public int getColImageCount() {
        return colImageCount;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public ArrayList<String> getSmallImageList() {
        return smallImageList;
    }

    public void setColImageCount(int colImageCount) {
        this.colImageCount = colImageCount;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setSmallImageList(ArrayList<String> smallImageList) {
        this.smallImageList = smallImageList;
    }
}

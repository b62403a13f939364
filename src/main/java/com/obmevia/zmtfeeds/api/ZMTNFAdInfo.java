/*
 * Extends the shared ad fields with per-ad display data: identifier, layout style, interaction
 * kind, images, title, item type, landing page and publish time.
 */
package com.obmevia.zmtfeeds.api;

import java.util.ArrayList;

/**
 * 定义资讯的广告信息
 */


public class ZMTNFAdInfo extends ZMTNFAdBaseInfo {

    private String adId;// 广告唯一标识
    /**
     * The enum fields serialize by constant name, so renaming a constant in ZNFAdStyle,
     * ZNFAdInteractionType or ZNFNewsItemType breaks reading previously serialized objects.
     */
    private ZNFAdStyle style;// 广告样式
    private ZNFAdInteractionType interactionType;// 广告交互类型
    /**
     * The number of images is not checked against the style here; ZNFAdStyle_3Small_3_2 names
     * three small images, the other styles one.
     */
    private ArrayList<String> images;// 图片列表:三图、小图、大图
    private String title;// 标题
    private ZNFNewsItemType type;// 广告类型
    private String landingUrl;// h5页面
    /**
     * Kept as the raw string; no date parsing or format check happens here.
     */
    private String updateTime;// 发布时间

    public String getAdId() {
        return adId;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ZNFAdInteractionType getInteractionType() {
        return interactionType;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public ZNFAdStyle getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public ZNFNewsItemType getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setInteractionType(ZNFAdInteractionType interactionType) {
        this.interactionType = interactionType;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setStyle(ZNFAdStyle style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(ZNFNewsItemType type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

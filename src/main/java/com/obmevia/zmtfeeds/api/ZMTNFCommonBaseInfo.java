/*
 * Adds the content fields used by the image-set and video types that extend it (tags, source,
 * publish time, counts, title, id and detail page address) on top of the UI tags and request id it
 * inherits.
 */
package com.obmevia.zmtfeeds.api;

import java.util.ArrayList;

/**
 * 通用的资讯基本信息 继承自ZMTNFCommonUiInfo
 */

public class ZMTNFCommonBaseInfo extends ZMTNFCommonUiInfo {

    private ArrayList<String> tags;// 新闻标签
    private String source;// 资源引用
    private String updateTime;// 资讯发布时间
    /**
     * Counts are plain ints with no range check, so a negative value is stored as given; unset
     * counts read 0.
     */
    private int commentCount;// 评论数
    private String title;// 新闻标题
    private int viewCount;// 浏览数
    /**
     * Separate from the inherited requestId: this identifies the item itself, while requestId
     * lives in the superclass.
     */
    private String id;// 新闻资讯唯一ID
    private String detailUrl;// 新闻资讯详情页地址

    public int getCommentCount() {
        return commentCount;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The list reference is stored as given, not copied.
     */
    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}

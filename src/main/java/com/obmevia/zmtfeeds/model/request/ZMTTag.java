/*
 * A list item's tag, label text plus colour, readable only through getters and Serializable so it
 * can be written with Java serialization.
 */
package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

/**
 * 列表条目的标签，color 为不带 '#' 的十六进制颜色
 */
public class ZMTTag implements Serializable {
    private String label;
    private String color;

    public ZMTTag(String label, String color) {
        this.label = label;
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public String getColor() {
        return color;
    }
}

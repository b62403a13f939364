/*
 * Paging and category filter for a list request: page size, page number and category ids.
 */
package com.obmevia.zmtfeeds.model.request;

import java.util.ArrayList;

public class ZMTContentParamsRequest {
    private int pageSize;
    private int pageNum;
    private ArrayList<String> catIds;

    public ZMTContentParamsRequest(int pageSize, int pageNum, ArrayList<String> catIds) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.catIds = catIds;
    }
}

package com.obmevia.zmtfeeds.model.request;

/**
 * 广告参数，目前不带任何字段
 */
public class ZMTAdParamsRequest {
}

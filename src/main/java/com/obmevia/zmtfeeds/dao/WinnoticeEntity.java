package com.obmevia.zmtfeeds.dao;

import java.io.Serializable;

/**
 * ActionsEntity 的 winnotice 中 JSON 列表的一项
 */
public class WinnoticeEntity implements Serializable {
	private String url;
}

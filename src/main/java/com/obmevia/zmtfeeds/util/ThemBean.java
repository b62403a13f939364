/*
 * Serializable holder for a feed theme: a drawable resource id for the detail page's back button
 * and colors kept as hex strings without a leading '#'. ThemUtil creates one shared instance,
 * fills every field with defaults, and replaces the channel and row colors through build, which
 * checks them as hex first. The bean itself does no validation, so any string stored through its
 * setters is kept as it is.
 */
package com.obmevia.zmtfeeds.util;

import java.io.Serializable;

/**
 * Description:皮肤设置
 */
public class ThemBean implements Serializable {
	// 返回按钮图片资源id
	private int detailBack;
	// 标题栏背景色 例如：”detailBarColor”:”FFFFFF”,
	private String detailBarColor;
	// 标题栏标题颜色 例如：”detailTitleColor”:”000000”,
	private String detailTitleColor;
	// 频道栏背景色 例如：”ChannelBGColor”:”FFFFFF”,
	private String channelBGColor;

	/**
	 * Color of unselected channel names; ThemUtil defaults it to "000000".
	 */
	private String channelNameCommonColor;
	/**
	 * Color of the selected channel name; ThemUtil defaults it to "00B6FA".
	 */
	private String channelNameSelectedColor;
	/**
	 * Separator color of the channel bar, defaulting to "00B6FA" in ThemUtil.
	 */
	private String channelBarSepratorColor;
	/**
	 * Row background color, "FFFFFF" by default.
	 */
	private String rowBGColor;
	private String rowTitleColor;
	/**
	 * ThemUtil sets this to an empty string and its build method never changes it, so it is not a
	 * hex color unless set directly.
	 */
	private String rowTagColor;
	/**
	 * Secondary row text color, "A4A7B0" by default.
	 */
	private String rowAddtionalInfoColor;
	/**
	 * Row separator color, "f1f1f5" by default.
	 */
	private String rowSeperatorColor;
	/**
	 * ThemUtil sets this once to "00b6fa" and build never overwrites it.
	 */
	private String controlsColor;

	public int getDetailBack() {
		return detailBack;
	}

	public void setDetailBack(int detailBack) {
		this.detailBack = detailBack;
	}

	public String getDetailBarColor() {
		return detailBarColor;
	}

	public void setDetailBarColor(String detailBarColor) {
		this.detailBarColor = detailBarColor;
	}

	public String getDetailTitleColor() {
		return detailTitleColor;
	}

	public void setDetailTitleColor(String detailTitleColor) {
		this.detailTitleColor = detailTitleColor;
	}

	public String getChannelBGColor() {
		return channelBGColor;
	}

	public void setChannelBGColor(String channelBGColor) {
		this.channelBGColor = channelBGColor;
	}

	public String getChannelNameCommonColor() {
		return channelNameCommonColor;
	}

	public void setChannelNameCommonColor(String channelNameCommonColor) {
		this.channelNameCommonColor = channelNameCommonColor;
	}

	public String getChannelNameSelectedColor() {
		return channelNameSelectedColor;
	}
	public void setChannelNameSelectedColor(String channelNameSelectedColor) {
		this.channelNameSelectedColor = channelNameSelectedColor;
	}

	public String getChannelBarSepratorColor() {
		return channelBarSepratorColor;
	}

	public void setChannelBarSepratorColor(String channelBarSepratorColor) {
		this.channelBarSepratorColor = channelBarSepratorColor;
	}

	public String getRowBGColor() {
		return rowBGColor;
	}

	public void setRowBGColor(String rowBGColor) {
		this.rowBGColor = rowBGColor;
	}

	public String getRowTitleColor() {
		return rowTitleColor;
	}

	public void setRowTitleColor(String rowTitleColor) {
		this.rowTitleColor = rowTitleColor;
	}

	public String getRowTagColor() {
		return rowTagColor;
	}

	public void setRowTagColor(String rowTagColor) {
		this.rowTagColor = rowTagColor;
	}

	public String getRowAddtionalInfoColor() {
		return rowAddtionalInfoColor;
	}

	public void setRowAddtionalInfoColor(String rowAddtionalInfoColor) {
		this.rowAddtionalInfoColor = rowAddtionalInfoColor;
	}

	public String getRowSeperatorColor() {
		return rowSeperatorColor;
	}

	public void setRowSeperatorColor(String rowSeperatorColor) {
		this.rowSeperatorColor = rowSeperatorColor;
	}

	public String getControlsColor() {
		return controlsColor;
	}

	public void setControlsColor(String controlsColor) {
		this.controlsColor = controlsColor;
	}

}

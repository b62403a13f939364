/*
 * Mutable holder for a cell's id, location area code, network and country codes and radio type;
 * only the cell id can be read back, the rest are write-only here.
 */
package com.obmevia.zmtfeeds.util;

/**
 * 基站信息，由 UtilTool.init 填写
 */
public class CellInfo {
	private int cellId;
	private int locationAreaCode;
	private String mobileNetworkCode;
	private String mobileCountryCode;
	private String radioType;

	public int getCellId() {
		return cellId;
	}

	public void setCellId(int cellId) {
		this.cellId = cellId;
	}

	public void setLocationAreaCode(int locationAreaCode) {
		this.locationAreaCode = locationAreaCode;
	}

	public void setMobileNetworkCode(String mobileNetworkCode) {
		this.mobileNetworkCode = mobileNetworkCode;
	}

	public void setMobileCountryCode(String mobileCountryCode) {
		this.mobileCountryCode = mobileCountryCode;
	}

	public void setRadioType(String radioType) {
		this.radioType = radioType;
	}
}

/*
 * Serializable holder for the app configuration that LoginModelImpl.netAppConfiguration takes from
 * the data field of the server's JSON reply. It carries a shop type number, the latest version
 * details and a download string, each with a getter and setter.
 */
package com.obmevia.newspaper.model.login;

import java.io.Serializable;

public class AppConfigurationInfo implements Serializable {

	private int shop_type;
	private VersionResponse versionResponse;
	private String download;

	public int getShop_type() {
		return shop_type;
	}

	public void setShop_type(int shop_type) {
		this.shop_type = shop_type;
	}

	public VersionResponse getVersionResponse() {
		return versionResponse;
	}

	public void setVersionResponse(VersionResponse versionResponse) {
		this.versionResponse = versionResponse;
	}

	public String getDownload() {
		return download;
	}

	public void setDownload(String download) {
		this.download = download;
	}
}

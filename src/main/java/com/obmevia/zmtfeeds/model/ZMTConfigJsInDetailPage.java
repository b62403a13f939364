/*
 * Serializable holder pairing a script string with an integer version, both exposed through plain
 * getters and setters.
 */
package com.obmevia.zmtfeeds.model;

import java.io.Serializable;

public class ZMTConfigJsInDetailPage implements Serializable {
	private String js;
	private int ver;

	public String getJs() {
		return js;
	}

	public int getVer() {
		return ver;
	}

	public void setJs(String js) {
		this.js = js;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

}

/*
 * Serializable holder for a version string, exposed through a getter only.
 */
package com.obmevia.newspaper.model.login;

import java.io.Serializable;

public class VersionResponse implements Serializable {

	private String version;

	public String getVersion() {
		return version;
	}
}

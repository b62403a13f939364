/*
 * Serializable holder for a login answer's token, read only through getToken.
 */
package com.obmevia.newspaper.model.login;

import java.io.Serializable;

public class LoginResponse implements Serializable {

	private String token;

	public String getToken() {
		return token;
	}
}

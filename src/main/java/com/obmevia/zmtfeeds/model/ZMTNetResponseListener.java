/*
 * Generic network callback: status code and message, or the typed value.
 */
package com.obmevia.zmtfeeds.model;

public interface ZMTNetResponseListener<T> {
	void onFailure(int statusCode, String errorMsg);

	void onSuccess(T t);
}

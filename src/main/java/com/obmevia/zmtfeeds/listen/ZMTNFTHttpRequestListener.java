/*
 * Generic result callback: a numeric code and message on failure, the typed value on success.
 */
package com.obmevia.zmtfeeds.listen;

/**
 * SDK 对外回调
 */
public interface ZMTNFTHttpRequestListener<T> {
    void onFailure(int errorCode, String errorMsg);

    void onSuccess(T t);
}

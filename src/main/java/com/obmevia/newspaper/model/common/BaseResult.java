/*
 * Generic wrapper whose single public data field carries a payload of type T.
 */
package com.obmevia.newspaper.model.common;

public class BaseResult<T> {

    public T data;
}

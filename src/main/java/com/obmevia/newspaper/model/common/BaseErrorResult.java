/*
 * Generic wrapper whose single public error field holds a payload of type T.
 */
package com.obmevia.newspaper.model.common;

public class BaseErrorResult<T> {

    public T error;
}

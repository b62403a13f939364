/*
 * Plain holder for an error's code, message and title, all kept as strings.
 */
package com.obmevia.newspaper.model.common;

public class ErrorBean {

    public String code;
    public String msg;
    public String title;
}

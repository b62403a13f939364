/*
 * Every method is an empty default, so subclasses override only the events they need and a super
 * call does nothing.
 */
package com.obmevia.newspaper.model.net;

import com.obmevia.newspaper.model.common.ErrorBean;

public class LoadDatahandler {

    public void onStart() {
    }

    ;

    public void onLoadCaches(String data) {
    }

    ;

    public void onSuccess(int statusCode, String data, String head) {
    }

    ;

    public void onFailure(ErrorBean errorBean) {
    }

    ;

    public void onFinish() {
    }

    ;

}

/*
 * Base for models: getCommonUrl returns the url unchanged, and setError passes the ErrorBean to
 * onFailure, doing nothing when the listener is null.
 */
package com.obmevia.newspaper.model.common;

import android.content.Context;

import com.obmevia.newspaper.model.listener.GetNetDataListener;

public class BaseModelImpl {

    protected String getCommonUrl(Context context, String url) {
        return url;
    }

    protected void setError(Context context, ErrorBean errorBean, GetNetDataListener<?> listener) {
        if (listener != null)
            listener.onFailure(errorBean);
    }
}

/*
 * Callback RefreshLayout fires when its list reaches the last row while no load runs.
 */
package com.obmevia.zmtfeeds.view.refresh;

public interface OnLoadListener {
    void onLoad();
}

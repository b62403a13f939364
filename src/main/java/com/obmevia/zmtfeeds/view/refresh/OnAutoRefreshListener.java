/*
 * Callback for a refresh started by a pull or by RefreshLayout.AutoRefresh.
 */
package com.obmevia.zmtfeeds.view.refresh;

public interface OnAutoRefreshListener {
    void refresh();
}

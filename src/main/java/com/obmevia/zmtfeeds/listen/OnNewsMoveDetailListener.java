/*
 * Receives the clicked ZMTNFNews item through onMoveListener.
 */
package com.obmevia.zmtfeeds.listen;

import com.obmevia.zmtfeeds.api.ZMTNFNews;

/**
 * 接管列表条目点击
 */
public interface OnNewsMoveDetailListener {
    void onMoveListener(ZMTNFNews zmtnfNews);
}

/*
 * Serializable UI section of the remote config: minimum width for a big ad image, whether ad size
 * is taken from the real image, the refresh interval, and a list of detail-page script entries.
 */
package com.obmevia.zmtfeeds.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ZMTConfigUiBean implements Serializable {
    private int adBigImageWidthMin;
    private boolean calcAdSizeByRealImage;
    /**
     * 秒
     */
    private int refreshInterval;
    private ArrayList<ZMTConfigJsInDetailPage> jsInDetailPage;

    public int getAdBigImageWidthMin() {
        return adBigImageWidthMin;
    }

    public boolean getCalcAdSizeByRealImage() {
        return calcAdSizeByRealImage;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public ArrayList<ZMTConfigJsInDetailPage> getJsInDetailPage() {
        return jsInDetailPage;
    }
}

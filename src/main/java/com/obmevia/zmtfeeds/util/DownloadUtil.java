/*
 * Queues an APK at a URL with the system download manager, which then downloads it on its own and
 * keeps a notification shown until after completion.
 */
package com.obmevia.zmtfeeds.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.URLUtil;

/**
 * Hands an app download to the system DownloadManager.
 */
public class DownloadUtil {
    private static final String APK_MIME = "application/vnd.android.package-archive";
    private Context context;

    public DownloadUtil(Context context) {
        this.context = context;
    }

    public void downloadAPK(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The title is the file name guessed from the URL and the APK type, e.g. a URL ending in
        // /app.apk gives app.apk.
        request.setTitle(URLUtil.guessFileName(url, null, APK_MIME));
        request.setMimeType(APK_MIME);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download id that enqueue returns is not kept.
        manager.enqueue(request);
    }
}

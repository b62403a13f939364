package com.obmevia.zmtfeeds.util;

import android.content.Context;

/**
 * The SDK's confirmation dialogs: the platform's AlertDialog builder.
 */
public class AlertDialog {

    public static android.app.AlertDialog.Builder newBuilder(Context context) {
        return new android.app.AlertDialog.Builder(context);
    }
}

package com.obmevia.zmtfeeds.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * One dialog at a time: show replaces the previous one, dismiss closes it.
 */
public class DialogUtil {
    private static AlertDialog dialog;

    /**
     * A message with cancel and ok buttons and no title. Cancel closes the dialog; ok only calls
     * the listener, which closes it with dismiss().
     */
    public static void showNoTitleSave(Activity activity, String message, String cancel, String ok, View.OnClickListener onClickListener) {
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(cancel, null)
                .setPositiveButton(ok, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(onClickListener);
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

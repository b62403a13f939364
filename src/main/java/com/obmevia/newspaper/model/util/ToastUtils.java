/*
 * Shows the given text as a long-duration Android toast, making and showing a new Toast on each
 * call.
 */
package com.obmevia.newspaper.model.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context ,String toast){
        Toast mToast = Toast.makeText(context, toast, Toast.LENGTH_LONG);

        mToast.show();
    }
}

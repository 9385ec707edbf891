/*
 * Builds progress dialogs that spin without a percentage and cannot be cancelled by the back key
 * or an outside touch, so whoever shows one must dismiss the returned dialog itself.
 */
package com.velnovex.dev.blurapp.customview.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {
    /** A modal, indeterminate progress dialog, not shown yet. */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }

    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = createProgressDialog(context, message);
        dialog.show();
        return dialog;
    }
}

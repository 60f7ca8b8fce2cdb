package com.velbefen.helper;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's "Please wait..." dialog. Callers show and dismiss it themselves.
 */
public class CustomProgressDialog {

    private CustomProgressDialog() {
    }

    /**
     * Returns a new, not yet shown dialog that back and outside taps cannot cancel.
     */
    public static ProgressDialog ctor(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }
}

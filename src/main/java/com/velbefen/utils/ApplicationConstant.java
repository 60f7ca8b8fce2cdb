package com.velbefen.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Small UI helpers shared by the screens: keyboard, message dialog, toast and the Facebook page.
 */
public class ApplicationConstant {

    /**
     * The wallet's Facebook page, opened from the account screen.
     */
    public static final String FACEBOOK_PAGE_URL = "https://www.facebook.com/SampleWallet";

    private ApplicationConstant() {
    }

    /**
     * Hides the soft keyboard of the focused view, if a view has focus.
     */
    public static void hideKeypad(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows a dialog with the title, the message and an OK button that closes it.
     */
    public static void DisplayMessageDialog(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static void displayToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens FACEBOOK_PAGE_URL with ACTION_VIEW (browser or Facebook app).
     */
    public static void GotoFaceBookPage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(FACEBOOK_PAGE_URL));
        activity.startActivity(intent);
    }
}

/*
 * One ProgressDialog is created per DialogBox and reused by every ShowLoader and CloseLoader call,
 * so its message is set once and a close must go to the same instance that showed it. Message
 * dialogs are built fresh on every call.
 */
package com.fenvito.kmatka.SpecialClesses;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The loader a screen shows while it waits for the backend, and its message dialogs.
 */
public class DialogBox {
    private final Context context;
    private final ProgressDialog progressDialog;

    public DialogBox(Context context) {
        this.context = context;
        // context must belong to an Activity, because showing a dialog needs that window's token.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait..");
    }

    public void ShowLoader(boolean cancelable, boolean canceledOnTouchOutside) {
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        progressDialog.show();
    }

    /**
     * Dismissing a dialog that is not showing does nothing, so an extra close has no effect.
     */
    public void CloseLoader() {
        progressDialog.dismiss();
    }

    /** type, such as "success", is the dialog's title. */
    public void ShowDialogBox(String message, String type) {
        // The OK button has no listener, so a tap only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(type)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}

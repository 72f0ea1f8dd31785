/*
 * Wraps an AlertDialog.Builder so callers set the message and the buttons with no-argument
 * listeners and then show it. The shown dialog is kept so that dismiss can close it later.
 */
package com.zalmevel.derivedlancaster.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A confirm dialog with a message and two buttons.
 */
public class DialogHelper {
    private final AlertDialog.Builder builder;
    /**
     * Null until show runs; each show replaces it with the newly built dialog.
     */
    private AlertDialog dialog;

    public interface ConfirmListener {
        void onClick();
    }

    public interface CancelListener {
        void onClick();
    }

    public DialogHelper(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    /**
     * AlertDialog closes itself after a button click, so the listener need not dismiss.
     */
    public void setPositiveButton(String text, final ConfirmListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                listener.onClick();
            }
        });
    }

    public void setNegativeButton(String text, final CancelListener listener) {
        builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                listener.onClick();
            }
        });
    }

    /**
     * The message and buttons must be set first, since builder.show builds the dialog from what
     * the builder holds at that moment.
     */
    public void show() {
        dialog = builder.show();
    }

    public void dismiss() {
        // Does nothing if show was never called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

/*
 * Shows an alert with a title, a message and an OK button whose only effect is to close it.
 */
package com.peltatix.learnarabic.Utils;

import android.app.AlertDialog;
import android.content.Context;

public class MsgBox {

    public static void show(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}

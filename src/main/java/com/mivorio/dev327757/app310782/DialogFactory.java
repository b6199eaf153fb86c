/*
 * Builds and refreshes dialog 0, an alert with the app name as title, the first-start notice and
 * an OK button.
 */
package com.mivorio.dev327757.app310782;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds the first-start notice, dialog 0 of the website screen.
 */
final class DialogFactory {

    static Dialog createDialog(Activity activity) {
        // A null listener on the positive button means OK just dismisses the dialog.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.first_start_notice))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * Called each time the dialog is shown, so the notice follows the current resources.
     */
    static void prepareDialog(Dialog dialog) {
        ((AlertDialog) dialog).setMessage(dialog.getContext().getString(R.string.first_start_notice));
    }
}

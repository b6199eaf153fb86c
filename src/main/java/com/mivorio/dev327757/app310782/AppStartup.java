/*
 * Uses a flag in the default shared preferences to show dialog 0 only on the first run.
 */
package com.mivorio.dev327757.app310782;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Shows the first-start notice, dialog 0, on the app's first start only.
 */
final class AppStartup {

    static void run(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!prefs.getBoolean("first_start_done", false)) {
            // The flag is written before the dialog appears, so the notice is not shown again even
            // if the user never dismisses it.
            prefs.edit().putBoolean("first_start_done", true).commit();
            activity.showDialog(0);
        }
    }
}

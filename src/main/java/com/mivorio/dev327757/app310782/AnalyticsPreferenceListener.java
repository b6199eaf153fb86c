/*
 * Checkbox listener that applies changes to the analytics preference as AnalyticsTracker's
 * opt-out. The order of steps keeps the toggle itself tracked. When disabling, the event is sent
 * and dispatched before opting out. When enabling, the event is sent only after opting back in.
 */
package com.mivorio.dev327757.app310782;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

final class AnalyticsPreferenceListener implements Preference.OnPreferenceChangeListener {

    @Override
    public final boolean onPreferenceChange(Preference pref,
            Object value) {
        boolean optedOut = false;

        if (!((Boolean)value)) {
            optedOut = true;
        }

        if (optedOut) {
            Analytics.trackEventAll("Analytics", "Disabled in Prefs", null);
            GAServiceManager.getInstance().dispatch();
        }
        AnalyticsTracker.getInstance().setOptOut(optedOut);
        if (!optedOut) {
            Analytics.trackEventAll("Analytics", "Enabled in Prefs", null);
        }

        return true;
    }
}

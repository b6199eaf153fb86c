/*
 * Checkbox listener for the analytics preference that goes with the secondary tracker. Turning it
 * off sends a disable event and dispatches pending hits. Turning it on sends an enable event. It
 * always accepts the new value.
 */
package com.mivorio.dev327757.app310782;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

final class LegacyAnalyticsPreferenceListener implements Preference.OnPreferenceChangeListener {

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
        SecondaryTracker secondaryTracker = SecondaryTrackerHolder.instance;
        if (!optedOut) {
            Analytics.trackEventAll("Analytics", "Enabled in Prefs", null);
        }

        return true;
    }

}

/*
 * Static switchboard that passes screen views, events and lifecycle calls to up to three tracking
 * back ends: the Google Analytics EasyTracker, the AnalyticsTracker singleton and a secondary
 * tracker. Each back end is gated by its own boolean flag. Activities call initTracking once, then
 * call startTracking and stopTracking from onStart and onStop. The user's choice is stored as the
 * "enable_analytics" boolean in the default shared preferences. setAnalyticsEnabled writes that
 * value, and isAnalyticsEnabled reads it with a default of true. addAnalyticsPreference adds a
 * checkbox for the same key to a preference screen.
 */
package com.mivorio.dev327757.app310782;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.EasyTracker;

public final class Analytics {

    /**
     * These flags are never assigned anywhere else in this class, so with these values only the
     * EasyTracker branches run.
     */
    private static boolean googleAnalyticsEnabled = true;
    private static boolean trackerEnabled = false;
    private static boolean secondaryTrackerEnabled = false;

    static void stopTracking(Activity activity) {
        if (googleAnalyticsEnabled) {
            EasyTracker.getInstance().activityStop(activity);
        }

        if (trackerEnabled) {
            AnalyticsTracker.getInstance().sendDefaultEvent();
        }

        if (secondaryTrackerEnabled) {
            SecondaryTracker secondaryTracker = SecondaryTrackerHolder.instance;
        }

    }

    static void startTracking(Activity activity, String screenName) {
        if (googleAnalyticsEnabled) {
            EasyTracker.getInstance().activityStart(activity);
        }

        if (trackerEnabled) {
            AnalyticsTracker.getInstance().trackScreenName(screenName);
        }

        if (secondaryTrackerEnabled) {
            SecondaryTracker secondaryTracker = SecondaryTrackerHolder.instance;
        }

    }

    static void initTracking(Context context) {
        if (googleAnalyticsEnabled) {
            EasyTracker.getInstance().setContext(context);
        }

        if (trackerEnabled) {
            AnalyticsTracker.getInstance().init(context);
        }

        if (secondaryTrackerEnabled) {
            SecondaryTracker secondaryTracker = SecondaryTrackerHolder.instance;
        }
    }

    /**
     * A null context or null preferences leaves the stored choice unchanged; commit writes the
     * change synchronously.
     */
    static void setAnalyticsEnabled(Context context, boolean enabled) {
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("enable_analytics", enabled);
                editor.commit();
            }
        }
    }

    /**
     * Does nothing when every back end is disabled. The checkbox listener goes to AnalyticsTracker
     * if it is enabled, otherwise to the secondary tracker. If only EasyTracker is on, the
     * checkbox is shown but gets no change listener.
     */
    static void addAnalyticsPreference(SherlockPreferenceActivity activity) {
        if (isAnyTrackingEnabled()) {
            activity.addPreferencesFromResource(R.xml.analytics_prefs);

            CheckBoxPreference pref = (CheckBoxPreference) activity.findPreference("enable_analytics");
            if (pref != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                if (prefs != null) {
                    // Handed to AnalyticsTracker as its opt-out callback, so opt-out reports from
                    // the library update both the stored value and the checkbox.
                    AnalyticsPrefsListener prefsListener = new AnalyticsPrefsListener(prefs, pref);
                    if (trackerEnabled) {
                        AnalyticsTracker.getInstance().setListener(prefsListener);
                        pref.setOnPreferenceChangeListener(new AnalyticsPreferenceListener());
                    }
                    else if (secondaryTrackerEnabled) {
                        SecondaryTracker secondaryTracker = SecondaryTrackerHolder.instance;
                        pref.setOnPreferenceChangeListener(new LegacyAnalyticsPreferenceListener());
                    }
                }
            }
        }
    }

    static void trackScreen(String screenName) {
        if (googleAnalyticsEnabled) {
            EasyTracker.getTracker().sendView(screenName);
        }
    }

    static void trackEvent(String category, String action, String label) {
        if (googleAnalyticsEnabled) {
            EasyTracker.getTracker().sendEvent(category, action, label, null);
        }
    }

    /**
     * Helper function to conveniently trigger all possible tracking
     * libraries compiled into the application.
     */

    static void trackEventAll (String category, String action, String label) {
        // Each callee checks its own flag, so disabled back ends are skipped without any checks
        // here.
        Analytics.trackEvent(category, action, label);
        Analytics.trackEventInTracker(category, action, label);
        Analytics.dispatchSecondaryTracker();
    }

    static boolean isAnyTrackingEnabled() {
        return (googleAnalyticsEnabled || trackerEnabled ||
                secondaryTrackerEnabled);
    }

    /*
     * Secondary tracker helpers
     */

    static void flushSecondaryTracker() {
        if (secondaryTrackerEnabled) {
            SecondaryTracker secondaryTracker = SecondaryTrackerHolder.instance;
        }
    }

    /*
     * AnalyticsTracker helpers
     */

    static void trackPage(String path) {
        if (trackerEnabled) {
            AnalyticsTracker.getInstance().trackScreen(path);
        }
    }

    static void trackEventInTracker(String category, String action, String label) {
        if (trackerEnabled) {
            AnalyticsTracker.getInstance().trackEvent(category, action, label, null);
        }
    }

    /**
     * Returns false when the context or preferences are missing. Returns true when the key has
     * never been written.
     */
    static boolean isAnalyticsEnabled(Context context) {
        boolean result = false;

        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null) {
                result = prefs.getBoolean("enable_analytics", true);
            }
        }

        return result;
    }

    /*
     * Secondary tracker helpers
     */

    static void dispatchSecondaryTracker() {
        if (secondaryTrackerEnabled) {
            SecondaryTracker secondaryTracker = SecondaryTrackerHolder.instance;
        }
    }

}

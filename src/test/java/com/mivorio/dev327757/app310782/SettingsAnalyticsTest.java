/*
 * Tests the analytics setting and that screen views and events reach the tracker as hits.
 * dispatched forces a dispatch and then searches the messages logged under the GAV2 tag, so it
 * relies on each dispatched hit being logged there with a text such as "screen <name>" or "event
 * <category>/<action>/<label>/<value>". The settings tests read the checkbox and the stored
 * preference after a click or an opt-out report.
 */
package com.mivorio.dev327757.app310782;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.google.analytics.tracking.android.GAServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsAnalyticsTest {

    static boolean dispatched(String text) {
        // Hits are queued until dispatched, so the dispatch must come before the log is read.
        GAServiceManager.getInstance().dispatch();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAV2")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void settingsCheckboxStoresTheAnalyticsChoice() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        CheckBoxPreference pref = (CheckBoxPreference) settings.findPreference("enable_analytics");
        assertTrue(pref.isChecked());
        assertTrue(Analytics.isAnalyticsEnabled(settings));
        ListView list = (ListView) settings.findViewById(android.R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        // Clicking the first row toggles the analytics checkbox from its checked default to off,
        // and Analytics reads the new value.
        list.performItemClick(row, 0, 0);
        assertFalse(pref.isChecked());
        assertFalse(Analytics.isAnalyticsEnabled(settings));
    }

    @Test
    public void screensAndEventsReachTheTrackerAsHits() {
        // Starting the activity sends its class name as a screen view, and stopping it as the last
        // running activity dispatches.
        Robolectric.buildActivity(Website181424.class).setup().stop();
        assertTrue(dispatched("screen " + Website181424.class.getName()));
        Analytics.trackEvent("Cat", "Act", "Lab");
        Analytics.trackScreen("Screen X");
        // The event has no value, so the hit text ends in "/null".
        assertTrue(dispatched("event Cat/Act/Lab/null"));
        assertTrue(dispatched("screen Screen X"));
    }

    @Test
    public void optOutListenerStoresAndShowsTheInverse() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        CheckBoxPreference pref = (CheckBoxPreference) settings.findPreference("enable_analytics");
        // An opt-out of true means analytics off, so the listener stores and shows the inverse:
        // false and unchecked.
        new AnalyticsPrefsListener(prefs, pref).reportAppOptOut(true);
        assertFalse(pref.isChecked());
        assertFalse(prefs.getBoolean("enable_analytics", true));
        new AnalyticsPrefsListener(prefs, pref).reportAppOptOut(false);
        assertTrue(pref.isChecked());
        assertTrue(prefs.getBoolean("enable_analytics", false));
    }
}

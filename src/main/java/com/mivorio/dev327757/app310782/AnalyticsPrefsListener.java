/*
 * Opt-out callback that writes the reported state to the "enable_analytics" preference and sets
 * the checkbox to match, so the stored value and the screen agree with the library. An opted-out
 * report stores and shows false; any other report stores and shows true.
 */
package com.mivorio.dev327757.app310782;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

import com.google.analytics.tracking.android.GoogleAnalytics;

final class AnalyticsPrefsListener implements GoogleAnalytics.AppOptOutCallback {

	final SharedPreferences preferences;
	final CheckBoxPreference preference;
	
	AnalyticsPrefsListener (SharedPreferences prefs, CheckBoxPreference pref) {
		this.preferences = prefs;
		this.preference = pref;
	}

	@Override
	public final void reportAppOptOut(boolean optedOut) {
		boolean enabled = false;
		
		if (!optedOut) {
			enabled = true;
		}
		
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putBoolean("enable_analytics", enabled);
		editor.commit();
		
		this.preference.setChecked(enabled);
	}
	
}

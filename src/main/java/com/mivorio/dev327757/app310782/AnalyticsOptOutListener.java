/*
 * Opt-out callback from the Google Analytics library. It stores the inverse of the reported
 * opt-out state as the analytics-enabled preference, using the tracker's application context.
 */
package com.mivorio.dev327757.app310782;

import com.google.analytics.tracking.android.GoogleAnalytics;

final class AnalyticsOptOutListener implements GoogleAnalytics.AppOptOutCallback {

	final AnalyticsTracker analytics;
	AnalyticsOptOutListener (AnalyticsTracker analytics) {
		this.analytics = analytics;
	}
	
	@Override
	public final void reportAppOptOut(boolean optedOut) {
		boolean enabled = true;
		
		if (optedOut) {
			enabled = false;
		}
		
		Analytics.setAnalyticsEnabled(analytics.appContext, enabled);
	}
}

package com.mivorio.dev327757.app310782;

/**
 * Stores the inverse of the opt-out flag. Nothing is stored while the tracker has no application
 * context.
 */
final class AnalyticsOptOutListener implements com.google.analytics.tracking.android.as {

	final AnalyticsTracker analytics;
	AnalyticsOptOutListener (AnalyticsTracker analytics) {
		this.analytics = analytics;
	}
	
	@Override
	public final void a(boolean optedOut) {
		boolean enabled = true;
		
		if (optedOut) {
			enabled = false;
		}
		
		Analytics.setAnalyticsEnabled(analytics.appContext, enabled);
	}
}

package com.mivorio.dev327757.app310782;

import android.content.Context;

/**
 * Single instance comes from AnalyticsHolder. While the static enabled flag is false, init sets
 * nothing and every tracking call does nothing.
 */
public final class AnalyticsTracker {
	private AnalyticsTracker() {}

	AnalyticsTracker(byte ignored) {
		this();
	}

	private static boolean enabled = false;
	public static AnalyticsTracker getInstance() {
		return AnalyticsHolder.instance;
	}
	
	Context appContext;
	
	private com.google.analytics.tracking.android.ap tracker;
	private com.google.analytics.tracking.android.bn defaultTracker;
	
	public final void init(Context context) {
		// Computed before appContext is set, so only the first successful init installs the
		// listener and crash handler.
		boolean firstInitialization = (this.appContext == null);
		
		if (context != null) {
			if (enabled) { 
				appContext = context.getApplicationContext();
				
				tracker = com.google.analytics.tracking.android.ap.a(context);
				defaultTracker = tracker.a("UA-XXXXXXXX-X");
				defaultTracker.a(true);
				
				defaultTracker.b("4.0.3");
			}
		}
		
		if (firstInitialization && (defaultTracker != null)) {
			com.google.analytics.tracking.android.as opt  = new AnalyticsOptOutListener(this);
			setListener(opt);
			com.google.analytics.tracking.android.v.a().a(300);
			
			// Wraps the current default handler, so installing it more than once would nest
			// handlers.
			final com.google.analytics.tracking.android.s exception_handler = new com.google.analytics.tracking.android.s(defaultTracker, 
				      com.google.analytics.tracking.android.v.a(), 
				      Thread.getDefaultUncaughtExceptionHandler(),
				      appContext);
				  	
		    Thread.setDefaultUncaughtExceptionHandler(exception_handler);
		}		
	}
	
	public final void setOptOut(boolean optedOut) {
		if (tracker != null) {
			tracker.b(optedOut);
		}	
	}
	
	public final void setListener(com.google.analytics.tracking.android.as listener) {
		if (tracker != null) {
			tracker.a(listener);
		}
	}
	
	/**
	 * Routed through trackEvent with value 0, so it is dropped whenever the tracker is unset or
	 * disabled.
	 */
	public final void sendDefaultEvent() {
		trackEvent("", "", "", Long.valueOf(0));
	}
	
	public final void trackEvent(String category, String action, String label, Long value) {
		if (defaultTracker != null) {
			if (enabled) {
				
				String l = label;
				// A null label is replaced with the package name.
				if (label == null) { l = "com.mivorio.dev327757.app310782"; }
				
				defaultTracker.a(category, action, l, value);
			}
		}
	}
	

	public final void trackScreen(String screenName) {
		if (defaultTracker != null) {
			if (enabled) {
				defaultTracker.c(screenName);
			}
		}
	}

	public final void trackScreenName(String screenName) {
		trackScreen(screenName);
	}

}

/*
 * Singleton wrapper around a Google Analytics Tracker, reached through getInstance. init builds
 * the tracker only when the static enabled flag is set and a context is given. Until then, every
 * tracking call does nothing because defaultTracker stays null. The first init that creates a
 * tracker also requests the current opt-out state and sets the dispatch period. It also installs
 * an exception reporter that wraps the existing default uncaught exception handler.
 */
package com.mivorio.dev327757.app310782;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public final class AnalyticsTracker {
	AnalyticsTracker() {}

	/**
	 * Never assigned anywhere else in this class, so with this value init creates no tracker.
	 */
	private static boolean enabled = false;
	public static AnalyticsTracker getInstance() {
		return AnalyticsHolder.instance;
	}
	
	Context appContext;
	
	private GoogleAnalytics analytics;
	private Tracker defaultTracker;
	
	public final void init(Context context) {
		// Read before appContext is set, so a later call after a successful init does not repeat
		// the listener and handler setup.
		boolean firstInitialization = (this.appContext == null);
		
		if (context != null) {
			if (enabled) { 
				appContext = context.getApplicationContext();
				
				analytics = GoogleAnalytics.getInstance(context);
				defaultTracker = analytics.getTracker("UA-XXXXXXXX-X");
				defaultTracker.setAnonymizeIp(true);
				
				defaultTracker.setAppVersion("4.0.3");
			}
		}
		
		if (firstInitialization && (defaultTracker != null)) {
			setListener(new AnalyticsOptOutListener(this));
			// Queued hits are sent every 300 seconds.
			GAServiceManager.getInstance().setDispatchPeriod(300);
			
			final ExceptionReporter exceptionHandler = new ExceptionReporter(defaultTracker, 
				      GAServiceManager.getInstance(), 
				      Thread.getDefaultUncaughtExceptionHandler(),
				      appContext);
				  	
		    Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
		}		
	}
	
	public final void setOptOut(boolean optedOut) {
		if (analytics != null) {
			analytics.setAppOptOut(optedOut);
		}	
	}
	
	public final void setListener(GoogleAnalytics.AppOptOutCallback listener) {
		if (analytics != null) {
			analytics.requestAppOptOut(listener);
		}
	}
	
	public final void sendDefaultEvent() {
		trackEvent("", "", "", Long.valueOf(0));
	}
	
	public final void trackEvent(String category, String action, String label, Long value) {
		if (defaultTracker != null) {
			if (enabled) {
				
				String eventLabel = label;
				// A null label is replaced with the package name. sendDefaultEvent passes empty
				// strings with a value of 0 instead.
				if (label == null) { eventLabel = "com.mivorio.dev327757.app310782"; }
				
				defaultTracker.sendEvent(category, action, eventLabel, value);
			}
		}
	}
	

	public final void trackScreen(String screenName) {
		if (defaultTracker != null) {
			if (enabled) {
				defaultTracker.sendView(screenName);
			}
		}
	}

	public final void trackScreenName(String screenName) {
		trackScreen(screenName);
	}

}

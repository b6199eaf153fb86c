/*
 * Holds the single AnalyticsTracker, which is created when this class is first loaded.
 */
package com.mivorio.dev327757.app310782;

final class AnalyticsHolder {
	public static final AnalyticsTracker instance = new AnalyticsTracker();
}

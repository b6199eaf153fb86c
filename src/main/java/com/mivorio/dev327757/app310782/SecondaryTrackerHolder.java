/*
 * Holds the single SecondaryTracker for the package.
 */
package com.mivorio.dev327757.app310782;

/**
 * The JVM builds the instance once, when this class is first used.
 */
final class SecondaryTrackerHolder {
	public static final SecondaryTracker instance = new SecondaryTracker();
}

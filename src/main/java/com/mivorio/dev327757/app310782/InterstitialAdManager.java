package com.mivorio.dev327757.app310782;

/**
 * Follows the session for interstitial ads; no interstitial network is part of this app, so it
 * only keeps the session's state.
 */
final class InterstitialAdManager extends SessionTracker {
}

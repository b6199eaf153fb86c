package com.mivorio.dev327757.app310782;

/**
 * The secondary tracker; its tracking is switched off in Analytics.
 */
final class SecondaryTracker {
}

/*
 * Cubic ease-out: progress 0 gives 0, progress duration/2 gives 0.875 times changeInValue, and
 * progress equal to duration gives changeInValue.
 */
package com.mivorio.dev327757.app310782;

public final class EasingUtil {

    public static float easeOutCubic(float progress, float changeInValue, float duration) {

        return ((progress = progress / duration - 1.0F) * progress * progress + 1) * changeInValue;
    }

}

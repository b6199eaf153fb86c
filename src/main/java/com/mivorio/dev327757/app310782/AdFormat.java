package com.mivorio.dev327757.app310782;

/**
 * Base of the ad formats; it declares nothing.
 */
public abstract class AdFormat {
}

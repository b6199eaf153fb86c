package com.mivorio.dev327757.app310782;

/**
 * Declares no methods; implementing it only tags a type.
 */
public interface Marker {
}

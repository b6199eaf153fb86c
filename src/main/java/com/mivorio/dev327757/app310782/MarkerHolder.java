/*
 * Holds one shared PrivateConstructorMarker, made through its package-private byte constructor.
 */
package com.mivorio.dev327757.app310782;

final class MarkerHolder {
    public static final PrivateConstructorMarker marker = new PrivateConstructorMarker((byte) 0);
}

/*
 * Code outside this package cannot create instances, because the only constructor it could reach
 * is package-private.
 */
package com.mivorio.dev327757.app310782;

public final class PrivateConstructorMarker {
    private PrivateConstructorMarker() {
    }

    PrivateConstructorMarker(byte marker) {
        this();
    }
}

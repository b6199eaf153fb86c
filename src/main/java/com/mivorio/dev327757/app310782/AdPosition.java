/*
 * Where a banner goes in its parent layout: no position, down or up.
 */
package com.mivorio.dev327757.app310782;

public enum AdPosition {
    NONE, DOWN, UP
}

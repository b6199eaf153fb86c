package com.mivorio.dev327757.app310782;

/**
 * A simple callback.
 */
public interface Callback {
    /**
     * Carries no result, so implementers learn only that the work finished.
     */
    public void onDone();
}

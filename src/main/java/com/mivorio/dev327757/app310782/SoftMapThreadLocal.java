package com.mivorio.dev327757.app310782;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Gives each thread a soft reference to an empty map, so the first get() never returns null.
 */
final class SoftMapThreadLocal extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return new SoftReference(new HashMap());
    }
}

/*
 * Gives each thread, on its first get, its own empty pattern-to-format map inside a SoftReference,
 * so DateFormatCache always gets a non-null reference.
 */
package com.mivorio.dev327757.app310782;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

final class SoftMapThreadLocal extends ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> {
    @Override
    protected final SoftReference<Map<String, SimpleDateFormat>> initialValue() {
        return new SoftReference<>(new HashMap<>());
    }
}

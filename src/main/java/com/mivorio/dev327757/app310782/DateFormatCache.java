/*
 * Hands out SimpleDateFormat instances set to UTC, cached per thread and per pattern, so no format
 * is shared between threads. Each thread's map sits behind a SoftReference from
 * SoftMapThreadLocal. If memory pressure clears the map, getFormat builds a fresh one and stores
 * it back.
 */
package com.mivorio.dev327757.app310782;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {
    private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> threadFormatCache = new SoftMapThreadLocal();

    public static SimpleDateFormat getFormat(String pattern, boolean localize) {
        SoftReference<Map<String, SimpleDateFormat>> mapSoftReference = threadFormatCache.get();
        Map<String, SimpleDateFormat> formatMap = mapSoftReference.get();
        if(formatMap == null) {
            formatMap = new HashMap<>();
            threadFormatCache.set(new SoftReference<>(formatMap));
        }
        SimpleDateFormat format = formatMap.get(pattern);
        // The key is the pattern alone, so whichever localize flag first built a pattern fixes its
        // locale for that thread.
        if(format == null) {
            if(localize) {
                format = new SimpleDateFormat(pattern, Locale.getDefault());
            } else {
                format = new SimpleDateFormat(pattern, Locale.US);
            }
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            formatMap.put(pattern, format);
        }
        return format;
    }
}

package com.mivorio.dev83011.app84908;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Per-thread cache of {@link SimpleDateFormat} instances keyed by pattern and locale choice.
 */
final class DateFormatCache {

    private static final ThreadLocal threadLocal = new DateFormatThreadLocal();

    public static SimpleDateFormat getFormat(String pattern, boolean useDeviceLocale) {
        // The ThreadLocal always supplies a SoftReference. The map it holds can be cleared under
        // memory pressure, so a new map is installed when that happens.
        Map localCache = (Map) ((SoftReference) threadLocal.get()).get();

        if (localCache == null) {
            localCache = new HashMap();
            threadLocal.set(new SoftReference(localCache));

        }

        // Formats are keyed by pattern and locale choice, so a device-locale call never gets the
        // US instance of the same pattern, or the other way round.
        String key = pattern + useDeviceLocale;
        SimpleDateFormat format = (SimpleDateFormat) localCache.get(key);
        if (format == null) {
            if (useDeviceLocale) {
                format = new SimpleDateFormat(pattern, Locale.getDefault());
            } else {
                format = new SimpleDateFormat(pattern, Locale.US);
            }
            // Always set time zone to UTC
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            localCache.put(key, format);

        }

        return format;
    }
}

/*
 * Gives each thread a fresh map inside a SoftReference, so the collector may clear it under memory
 * pressure.
 */
package com.mivorio.dev83011.app84908;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class DateFormatThreadLocal extends ThreadLocal  {
    @Override
    protected final Object initialValue() {
        return new SoftReference(new HashMap());
    }
}

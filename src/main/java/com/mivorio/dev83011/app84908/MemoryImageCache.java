/*
 * Keeps bitmaps in a HashMap behind soft references, so the garbage collector may free them; a key
 * can then stay present while get returns null.
 */
package com.mivorio.dev83011.app84908;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class MemoryImageCache implements ImageCache {
    private final HashMap cache = new HashMap<Object, Object>();

    @Override
    public final Bitmap get(String key) {
        // Callers check contains first, since the key must exist here.
        SoftReference ref = (SoftReference)cache.get(key);
        return (Bitmap)ref.get();
    }

    @Override
    public final boolean contains(String key) {
        return cache.containsKey(key);
    }

    @Override
    public final void put(String key, Bitmap data) {
        cache.put(key, new SoftReference(data));
    }
}

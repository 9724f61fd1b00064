/*
 * Maps asset paths to bitmaps; callers treat a null get as a miss.
 */
package com.mivorio.dev83011.app84908;

import android.graphics.Bitmap;

public interface ImageCache {

	public Bitmap get(String key);
	public void put(String key, Bitmap data);
	public boolean contains(String key);
}

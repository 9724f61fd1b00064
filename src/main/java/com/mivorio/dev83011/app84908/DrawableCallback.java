/*
 * Receives a loaded image, posted through the loader's handler on success.
 */
package com.mivorio.dev83011.app84908;

import android.graphics.drawable.BitmapDrawable;

public interface DrawableCallback {
	public void onDrawableLoaded(BitmapDrawable drawable);
}

/*
 * Applies a loaded drawable to an ImageView held by a soft reference. It does so only while the
 * view is still alive and its tag is a String equal to expectedTag, ignoring case. A view whose
 * tag has since changed is skipped. The tag is cleared after the drawable is set, so a repeat
 * delivery does nothing.
 */
package com.mivorio.dev83011.app84908;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewLoadCallback implements DrawableCallback {
	private final SoftReference imageViewRef;
	private final String expectedTag;
	
	public ImageViewLoadCallback(ImageView imageView, String tag) {
		imageViewRef = new SoftReference(imageView);
		expectedTag = tag;
	}
	
	@Override
	public final void onDrawableLoaded(BitmapDrawable drawable) {
		ImageView imageView = (ImageView)imageViewRef.get();
		if(imageView != null) {
			Object obj = imageView.getTag();
			if(obj instanceof String) {
				String tag = (String)obj;
				if(tag.equalsIgnoreCase(expectedTag)) {
					imageView.setImageDrawable(drawable);
					imageView.setTag(null);
				}
			}
		}
	}
}

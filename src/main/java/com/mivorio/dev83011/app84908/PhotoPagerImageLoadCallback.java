/*
 * Delivers a loaded image to a PhotoPagerImageView by passing the drawable's bitmap to
 * setPhotoBitmap. It does so only while the soft-referenced view is alive and its String tag still
 * equals the expected tag, ignoring case. Clearing the tag afterwards makes any repeat delivery
 * skip the view.
 */
package com.mivorio.dev83011.app84908;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class PhotoPagerImageLoadCallback implements DrawableCallback {
	private final SoftReference imageViewRef;
	private final String expectedTag;
	
	public PhotoPagerImageLoadCallback(PhotoPagerImageView imageView, String tag) {
		imageViewRef = new SoftReference(imageView);
		expectedTag = tag;
	}
	
	@Override
	public final void onDrawableLoaded(BitmapDrawable drawable) {
		PhotoPagerImageView imageView = (PhotoPagerImageView)imageViewRef.get();
		if(imageView != null) {
			Object obj = imageView.getTag();
			if(obj instanceof String) {
				String tag = (String)obj;
				if(tag.equalsIgnoreCase(expectedTag)) {
					imageView.setPhotoBitmap(drawable.getBitmap());
					imageView.setTag(null);
				}
			}
		}
	}
}

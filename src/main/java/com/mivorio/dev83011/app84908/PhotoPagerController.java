/*
 * Forwards zoom and paging commands to a PhotoViewPager while holding the current ImageView only
 * through a weak reference. Every method does nothing when the pager is null, and isZoomed then
 * reports false. zoomIn and zoomOut also do nothing when no image view is set or the view has been
 * collected.
 */
package com.mivorio.dev83011.app84908;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PhotoPagerController {
	private PhotoViewPager pager = null;
	private WeakReference imageViewRef = null;
	
	public PhotoPagerController(PhotoViewPager photoPager) {
		pager = photoPager;
		// Starts out holding a reference to null, so zoom calls do nothing until setImageView is
		// given a view.
		setImageView(null);
	}
	
	public final void setImageView(ImageView imageView) {
		imageViewRef = new WeakReference(imageView);
	}
	
	private ImageView getImageView() { return imageViewRef != null ? (ImageView)imageViewRef.get() : null; }
	
	public final void zoomIn() {
		ImageView imageView = getImageView();
		if(imageView != null && pager != null) { pager.setImageZoomed(imageView, true); }
	}
	
	public final void zoomOut() {
		ImageView imageView = getImageView();
		if(imageView != null && pager != null) { pager.setImageZoomed(imageView, false); }
	}
	
	public final void previousPage() { if(pager != null) { pager.showPreviousPage(); } }
	
	public final void nextPage() { if(pager != null) { pager.showNextPage(); } }
	
	public final boolean isZoomed() { return pager != null ? pager.isZoomed() : false; }
}

/*
 * Translates GestureDetector events into zoom and pan calls on an ImageViewTouch. Single taps
 * become clicks, and double taps zoom to the scale that nextDoubleTapScale picks. Scrolls pan only
 * when the scale is not 1, and flings pass on a third of their velocity. Scroll and fling are
 * dropped when an event is missing, when more than one pointer is down, or while the scale
 * detector is active.
 */
package com.mivorio.dev83011.app84908;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewTouchGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ImageViewTouch touchView;
	ImageViewTouchGestureListener(ImageViewTouch imageViewTouch) { touchView = imageViewTouch; }
	
	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		// The tap is consumed only when performClick reports a handled click.
		if (touchView.performClick()) { return true; }
		else { return super.onSingleTapConfirmed(e); }
	}
	
	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		float scale = touchView.getGestureScale();
		float targetScale = touchView.nextDoubleTapScale(scale, touchView.getMaxZoom());
		// Clamped to between 0.9 and getMaxZoom(). For example, 0.5 becomes 0.9.
		targetScale = Math.min(touchView.getMaxZoom(), Math.max(targetScale, 0.9f));
		// The clamped target is stored as gestureScale before the zoom begins.
		touchView.gestureScale = targetScale;
		touchView.zoomTo(targetScale, e.getX(), e.getY(), 200.0f);
		touchView.invalidate();
		return super.onDoubleTap(e);
	}
	
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		boolean result = false;
		if (e1 == null || e2 == null) { return false; }
		// Events with more than one pointer are not treated as pans or flings.
		if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) { return false; }
		if (touchView.scaleDetector.isInProgress()) { return false; }
		// Panning happens only when getGestureScale() is not exactly 1. Distances are negated because
		// GestureDetector reports previous minus current position.
		if (touchView.getGestureScale() != 1f) {
			touchView.panAndCenter(-distanceX, -distanceY);
			touchView.invalidate();
			result = super.onScroll(e1, e2, distanceX, distanceY);
		}
		return result;
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean result = false;
		if (e1 == null || e2 == null) { return false; }
		if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) { return false; }
		if (touchView.scaleDetector.isInProgress()) { return false; }
		// Velocities are divided by 3 before fling is called; for example, 1200 becomes 400.
		touchView.fling(velocityX / 3, velocityY / 3);
		touchView.invalidate();
		result = super.onFling(e1, e2, velocityX, velocityY);
		
		return result;
	}
	
	@Override
	public final void onLongPress(MotionEvent e) {
		super.onLongPress(e);
		// Skipped after a scale gesture, since ImageViewScaleListener sets pinched to true.
		if(!touchView.pinched) {
			touchView.performLongClick();
			// afterLongClick is called on the ImageViewTouch class itself, right after the long
			// click.
			ImageViewTouch.afterLongClick();
		}
	}
	
}

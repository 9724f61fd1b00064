package com.mivorio.dev83011.app84908;

final class ImageViewScaleListener implements ScaleCallback {
	final ImageViewTouch touchView;
	ImageViewScaleListener(ImageViewTouch imageViewTouch) { touchView = imageViewTouch; }
	
	@Override
	public final boolean onScale(float scaleFactor, float focusX, float focusY) {
		// This suppresses the long click in ImageViewTouchGestureListener.
		touchView.pinched = true;
		float targetScale = touchView.gestureScale * scaleFactor;
		// Scales the stored gestureScale by the gesture factor and clamps it to 0.9..getMaxZoom(). For example, 2.0 ×
		// 0.4 = 0.8 becomes 0.9.
		targetScale = Math.min(touchView.getMaxZoom(), Math.max(targetScale, 0.9f));
		touchView.zoomTo(targetScale, focusX, focusY);
		touchView.gestureScale = Math.min(touchView.getMaxZoom(), Math.max(targetScale, 0.9f));
		touchView.doubleTapDirection = 1;
		touchView.invalidate();
		return true;
	}
}

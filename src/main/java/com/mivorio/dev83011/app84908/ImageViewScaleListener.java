package com.mivorio.dev83011.app84908;

final class ImageViewScaleListener implements ScaleCallback {
	final ImageViewTouch touchView;
	ImageViewScaleListener(ImageViewTouch imageViewTouch) { touchView = imageViewTouch; }
	
	@Override
	public final boolean onScale(float scaleFactor, float focusX, float focusY) {
		// This suppresses the long click in ImageViewTouchGestureListener.
		touchView.f = true;
		float targetScale = touchView.c * scaleFactor;
		// Scales the stored c by the gesture factor and clamps it to 0.9..b(). For example, 2.0 ×
		// 0.4 = 0.8 becomes 0.9.
		targetScale = Math.min(((ImageViewTouch)touchView).b(), Math.max(targetScale, 0.9f));
		touchView.a(targetScale, focusX, focusY);
		touchView.c = Math.min(((ImageViewTouch)touchView).b(), Math.max(targetScale, 0.9f));
		touchView.e = 1;
		touchView.invalidate();
		return true;
	}
}

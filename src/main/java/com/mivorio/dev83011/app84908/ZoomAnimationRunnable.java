/*
 * Zooms an ImageViewTouchBase about a fixed focus point, growing the scale linearly with elapsed
 * milliseconds and reposting itself to the base's handler until the duration passes. For example,
 * a start scale of 1.0 with a scaleDelta of 0.005 reaches 2.0 after 200 ms.
 */
package com.mivorio.dev83011.app84908;

final class ZoomAnimationRunnable implements Runnable {
	final float duration;
	final long startTime;
	final float startScale;
	final float scaleDelta;
	final float focusX;
	final float focusY;
	final ImageViewTouchBase imageBase;
	
	ZoomAnimationRunnable(ImageViewTouchBase imageViewTouch, float durationMs, long time, float zoom, float deltaScale, float centerX, float centerY) {
		imageBase = imageViewTouch;
		duration = durationMs;
		startTime = time;
		startScale = zoom;
		scaleDelta = deltaScale;
		focusX = centerX;
		focusY = centerY;
	}
	
	@Override
	public final void run() {
		long currentMs = System.currentTimeMillis();
		float elapsedMs = Math.min(duration, currentMs - startTime);
		float newScale = startScale + scaleDelta * elapsedMs;
		imageBase.zoomTo(newScale, focusX, focusY);
		if(elapsedMs < duration) {
			imageBase.handler.post(this); return;
		}
	}
}

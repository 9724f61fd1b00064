/*
 * Pans an ImageViewTouchBase by targetX and targetY over 500 ms with ease-out-cubic timing,
 * reposting itself to the base's handler until the time is up. Each run pans only by the
 * difference from the offset applied so far, which is held in currentX and currentY. When the time
 * is up, it recenters if getCenterDelta reports a nonzero left or top offset.
 */
package com.mivorio.dev83011.app84908;

import android.graphics.RectF;

final class ScrollAnimationRunnable implements Runnable {
    final float durationMs;
	final long startTime;
	final float targetX;
	final float targetY;
	final ImageViewTouchBase imageBase;
	float currentX;
	float currentY;
	
	ScrollAnimationRunnable(ImageViewTouchBase imageViewTouchBase, long time, float dx, float dy) {
		imageBase = imageViewTouchBase;
		durationMs = 500.0f;
		startTime = time;
		targetX = dx;
		targetY = dy;
		currentX = 0.0f;
		currentY = 0.0f;
	}
	
	@Override
	public final void run() {
		long currentMs = System.currentTimeMillis();
		float elapsedMs = Math.min(durationMs, currentMs - startTime);
		float deltaX = Easing.easeOutCubic(elapsedMs, targetX, durationMs);
		float deltaY = Easing.easeOutCubic(elapsedMs, targetY, durationMs);
		imageBase.panBy(deltaX - currentX, deltaY - currentY);
		currentX = deltaX;
		currentY = deltaY;
		if(elapsedMs < durationMs) {
			imageBase.handler.post(this); return;
		}
		else {
			RectF centerDelta = imageBase.getCenterDelta();
			if(centerDelta.left != 0.0f || centerDelta.top != 0.0f) {
				imageBase.panAndCenter(centerDelta.left, centerDelta.top);
				return;
			}
		}
	}
}

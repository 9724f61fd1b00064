package com.mivorio.dev83011.app84908;

import android.graphics.RectF;

/**
 * Pans by targetX and targetY over 500 ms with a cubic ease-out, reposting itself until the time
 * is up.
 */
final class ScrollAnimationRunnable implements Runnable {
    final float durationMs;
	final long startTime;
	final float targetX;
	final float targetY;
	final ImageViewTouchBase imageBase;
	float currentX;
	float currentY;
	
	ScrollAnimationRunnable(ImageViewTouchBase imageViewTouchBase, long time, float x1, float y1) {
		imageBase = imageViewTouchBase;
		durationMs = 500.0f;
		startTime = time;
		targetX = x1;
		targetY = y1;
		currentX = 0.0f;
		currentY = 0.0f;
	}
	
	@Override
	public final void run() {
		long currentMs = System.currentTimeMillis();
		// Capping at the duration makes the last frame land exactly on the target.
		float currentMs1 = Math.min(durationMs, currentMs - startTime);
		float deltaX = Easing.easeOutCubic(currentMs1, targetX, durationMs);
		float deltaY = Easing.easeOutCubic(currentMs1, targetY, durationMs);
		// Only the change since the previous frame is applied, because currentX and currentY hold
		// the total so far.
		imageBase.d(deltaX - currentX, deltaY - currentY);
		currentX = deltaX;
		currentY = deltaY;
		if(currentMs1 < durationMs) {
			imageBase.k.post(this); return;
		}
		else {
			RectF rectf = imageBase.d();
			if(rectf.left != 0.0f || rectf.top != 0.0f) {
				imageBase.c(rectf.left, rectf.top);
				return;
			}
		}
	}
}

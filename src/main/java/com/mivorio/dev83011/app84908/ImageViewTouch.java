package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Touch zoom: a double tap steps the zoom, a pinch scales, a scroll pans and a fling scrolls.
 */
public class ImageViewTouch extends ImageViewTouchBase {
	static final float MAX_ZOOM = 3f;
	// The scale the gestures last asked for; 1 is fitted.
	float gestureScale = 1f;
	// Direction of the next double tap: 1 up towards getMaxZoom(), -1 back to 1.
	int doubleTapDirection = 1;
	// Set by a pinch, so the long press that follows does no long click.
	boolean pinched;
	// The pinch detector.
	GestureDetectorBase scaleDetector;
	private final GestureDetector gestureDetector;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new ImageViewTouchGestureListener(this));
		scaleDetector = new ScaleDetectorWrapper(context);
		scaleDetector.callback = new ImageViewScaleListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getActionMasked() == MotionEvent.ACTION_DOWN) { pinched = false; }
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	/** The largest zoom. */
	float getMaxZoom() { return MAX_ZOOM; }

	/** The current scale. */
	float getGestureScale() { return gestureScale; }

	/**
	 * The scale for the next double tap: up one step, the step that reaches maxZoom turning the
	 * direction, then back to 1. For example 1, 2, 3, 1 with a maxZoom of 3.
	 */
	float nextDoubleTapScale(float scale, float maxZoom) {
		if(doubleTapDirection == 1 && scale < maxZoom) {
			float next = Math.min(maxZoom, scale + 1f);
			if(next >= maxZoom) { doubleTapDirection = -1; }
			return next;
		}
		doubleTapDirection = 1;
		return 1f;
	}

	/** Zooms to the scale about the centre point over durationMs. */
	void zoomTo(float scale, float centerX, float centerY, float durationMs) {
		float oldScale = getScale();
		handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), oldScale, (scale - oldScale) / durationMs, centerX, centerY));
	}

	/**
	 * Scrolls by the velocity's distance with easing, held to the room the bitmap has to move,
	 * so nothing but a zoomed view moves.
	 */
	void fling(float velocityX, float velocityY) {
		RectF rect = getBitmapRect();
		if(gestureScale == 1f || rect == null) { return; }
		float dx = Math.max(Math.min(0, getWidth() - rect.right), Math.min(velocityX, Math.max(0, -rect.left)));
		float dy = Math.max(Math.min(0, getHeight() - rect.bottom), Math.min(velocityY, Math.max(0, -rect.top)));
		handler.post(new ScrollAnimationRunnable(this, System.currentTimeMillis(), dx, dy));
	}

	/** Called after a long click; the view's own long-click listener did the work, so nothing is left. */
	static void afterLongClick() {}
}

package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A gallery page's zoomable photo. It tells the pager when it is zoomed in and back out, and a
 * swipe that starts with the photo panned against a horizontal edge pages that way.
 */
public class PhotoPagerImageView extends ImageViewTouch {
	private PhotoPagerController controller;
	// The edge the photo lay against when the current touch began.
	private HorizontalEdge startEdge = HorizontalEdge.NONE;

	public PhotoPagerImageView(Context context, AttributeSet attrs) { super(context, attrs); }

	/** Shows the photo fitted. */
	public void setPhotoBitmap(Bitmap bitmap) {
		gestureScale = 1f;
		doubleTapDirection = 1;
		showBitmap(bitmap, 0, false);
		if(controller != null) { controller.zoomOut(); }
	}

	/** Joins the view to its pager; viewerOption picks the pinch detector: 0 the platform's, 1 the two-finger one. */
	public void setPager(PhotoViewPager pager, int viewerOption) {
		controller = new PhotoPagerController(pager);
		controller.setImageView(this);
		scaleDetector = viewerOption == 1 ? new GestureDetectorWrapper(getContext()) : new ScaleDetectorWrapper(getContext());
		scaleDetector.callback = new ImageViewScaleListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if(action == MotionEvent.ACTION_DOWN) { startEdge = getEdge(); }
		boolean result = super.onTouchEvent(event);
		// A fling's closing re-centre must not page.
		if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) { startEdge = HorizontalEdge.NONE; }
		return result;
	}

	@Override
	void zoomTo(float scale, float centerX, float centerY) {
		super.zoomTo(scale, centerX, centerY);
		if(controller == null) { return; }
		// An animation's last step can land a rounding off 1.
		if(scale > 1.01f) { controller.zoomIn(); }
		else { controller.zoomOut(); }
	}

	@Override
	void panAndCenter(float dx, float dy) {
		PageDirection direction = null;
		if(dx < 0 && startEdge == HorizontalEdge.RIGHT) { direction = PageDirection.TO_NEXT; }
		else if(dx > 0 && startEdge == HorizontalEdge.LEFT) { direction = PageDirection.TO_PREVIOUS; }
		if(direction == null || controller == null) {
			super.panAndCenter(dx, dy);
			return;
		}
		startEdge = HorizontalEdge.NONE;
		if(direction == PageDirection.TO_NEXT) { controller.nextPage(); }
		else { controller.previousPage(); }
	}

	/** The horizontal edge of a photo wider than the view that shows, NONE if neither or both. */
	private HorizontalEdge getEdge() {
		RectF rect = getBitmapRect();
		if(rect == null) { return HorizontalEdge.NONE; }
		boolean left = rect.left >= -1f;
		boolean right = rect.right <= getWidth() + 1f;
		if(left == right) { return HorizontalEdge.NONE; }
		return left ? HorizontalEdge.LEFT : HorizontalEdge.RIGHT;
	}
}

package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The gallery's pager. While the current page's photo is zoomed it takes no swipe, so the swipe
 * pans the photo; the photo pages on by showPreviousPage and showNextPage.
 */
public class PhotoViewPager extends ViewPager {
	private ImageView zoomedImage;

	public PhotoViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

	/** Records whether the view is zoomed; a view zoomed out clears only its own record. */
	public void setImageZoomed(ImageView view, boolean zoomed) {
		if(zoomed) { zoomedImage = view; }
		else if(view == zoomedImage) { zoomedImage = null; }
	}

	public void showPreviousPage() {
		int pos = getCurrentItem() - 1;
		if(pos >= 0) { showPage(pos); }
	}

	public void showNextPage() {
		int pos = getCurrentItem() + 1;
		if(getAdapter() != null && pos < getAdapter().getCount()) { showPage(pos); }
	}

	public boolean isZoomed() { return zoomedImage != null; }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return isZoomed() ? false : super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return isZoomed() ? false : super.onTouchEvent(event);
	}

	private void showPage(int pos) {
		// The page left behind goes back to fitted, so a swipe pages again when it is shown.
		if(zoomedImage instanceof ImageViewTouch) {
			ImageViewTouch view = (ImageViewTouch)zoomedImage;
			view.gestureScale = 1f;
			view.doubleTapDirection = 1;
			view.zoomTo(1f, view.getWidth() / 2f, view.getHeight() / 2f);
		}
		zoomedImage = null;
		setCurrentItem(pos, true);
	}
}

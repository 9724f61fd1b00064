package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

// SKELETON (Zoom issue)
public class PhotoPagerImageView extends ImageViewTouch {
	public PhotoPagerImageView(Context context, AttributeSet attrs) { super(context, attrs); }
	public void setPhotoBitmap(Bitmap bitmap) { a(bitmap, 0, false); }
	/** Joins the view to its pager; viewerOption picks the pinch detector. */
	public void setPager(PhotoViewPager pager, int viewerOption) {}
}

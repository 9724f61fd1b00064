package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;

// SKELETON (Zoom issue)
public class PhotoViewPager extends ViewPager {
	public PhotoViewPager(Context context, AttributeSet attrs) { super(context, attrs); }
	public void setImageZoomed(ImageView view, boolean zoomed) {}
	public void showPreviousPage() {}
	public void showNextPage() {}
	public boolean isZoomed() { return false; }
}

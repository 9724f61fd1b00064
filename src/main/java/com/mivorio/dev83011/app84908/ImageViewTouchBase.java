package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

// SKELETON (Zoom issue)
public class ImageViewTouchBase extends ImageView {
	final Handler k = new Handler();
	public ImageViewTouchBase(Context context, AttributeSet attrs) { super(context, attrs); }
	void a(Bitmap bitmap, int rotation, boolean animate) { setImageBitmap(bitmap); }
	void a(float scale, float centerX, float centerY) {}
	void d(float dx, float dy) {}
	RectF d() { return new RectF(); }
	void c(float dx, float dy) {}
}

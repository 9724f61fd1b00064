package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.util.AttributeSet;

// SKELETON (Zoom issue)
public class ImageViewTouch extends ImageViewTouchBase {
	float c = 1f;
	int e = 1;
	boolean f;
	GestureDetectorBase t;
	public ImageViewTouch(Context context, AttributeSet attrs) { super(context, attrs); t = new ScaleDetectorWrapper(context); }
	float b() { return 3f; }
	float c() { return c; }
	float a(float scale, float maxZoom) { return scale; }
	void a(float scale, float centerX, float centerY, float durationMs) {}
	void e(float velocityX, float velocityY) {}
	static void h() {}
}

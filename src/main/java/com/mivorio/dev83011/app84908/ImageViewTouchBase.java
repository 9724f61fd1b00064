package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that fits its bitmap in the view with a base matrix and zooms and pans it with a
 * second matrix. Scales are relative to the fitted size, so 1 shows the whole bitmap.
 */
public class ImageViewTouchBase extends ImageView {
	// Runs the zoom and scroll animations, one frame per post.
	final Handler handler = new Handler();
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private RotatedBitmap bitmapDisplayed;
	// A bitmap set before the view has a size, applied at layout.
	private Runnable pendingSet;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Runnable r = pendingSet;
		if(r != null) {
			pendingSet = null;
			r.run();
		} else if(changed && bitmapDisplayed != null) {
			// A new size fits the bitmap again and keeps the zoom.
			fitBase();
			panAndCenter(0, 0);
		}
	}

	/**
	 * Shows the bitmap fitted in the view. With animate, a zoomed view starts the new bitmap at
	 * its old scale and eases it back to 1.
	 */
	void showBitmap(Bitmap bitmap, int rotation, boolean animate) {
		if(getWidth() <= 0) {
			pendingSet = new ImageViewSetRunnable(this, new RotatedBitmap(bitmap, rotation), animate);
			return;
		}
		float oldScale = getScale();
		bitmapDisplayed = bitmap != null ? new RotatedBitmap(bitmap, rotation) : null;
		setImageBitmap(bitmap);
		fitBase();
		suppMatrix.reset();
		if(animate && oldScale != 1f) {
			float cx = getWidth() / 2f;
			float cy = getHeight() / 2f;
			suppMatrix.setScale(oldScale, oldScale, cx, cy);
			handler.post(new ZoomAnimationRunnable(this, 200f, System.currentTimeMillis(), oldScale, (1f - oldScale) / 200f, cx, cy));
		}
		setImageMatrix(getDisplayMatrix());
	}

	/** Zooms to the scale about the centre point, then re-centres. */
	void zoomTo(float scale, float centerX, float centerY) {
		float deltaScale = scale / getScale();
		suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
		setImageMatrix(getDisplayMatrix());
		panAndCenter(0, 0);
	}

	/** Pans by dx and dy, with no re-centring. */
	void panBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getDisplayMatrix());
	}

	/**
	 * The move that centres the bitmap in left and top: a side smaller than the view is centred,
	 * a larger one is kept from leaving a gap at either edge. (0, 0) when nothing moves.
	 */
	RectF getCenterDelta() {
		RectF rect = getBitmapRect();
		if(rect == null) { return new RectF(); }
		float dx = centreDelta(rect.left, rect.right, getWidth());
		float dy = centreDelta(rect.top, rect.bottom, getHeight());
		return new RectF(dx, dy, 0, 0);
	}

	/** Scrolls by dx and dy, then re-centres. */
	void panAndCenter(float dx, float dy) {
		panBy(dx, dy);
		RectF rect = getCenterDelta();
		if(rect.left != 0f || rect.top != 0f) { panBy(rect.left, rect.top); }
	}

	/** The bitmap's bounds as shown, or null with no bitmap. */
	RectF getBitmapRect() {
		if(bitmapDisplayed == null) { return null; }
		Bitmap bitmap = bitmapDisplayed.getBitmap();
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		getDisplayMatrix().mapRect(rect);
		return rect;
	}

	/** The scale of the zoom matrix; 1 is fitted. */
	float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private static float centreDelta(float start, float end, int size) {
		if(end - start < size) { return (size - (end - start)) / 2 - start; }
		if(start > 0) { return -start; }
		if(end < size) { return size - end; }
		return 0f;
	}

	private Matrix getDisplayMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	private void fitBase() {
		baseMatrix.reset();
		if(bitmapDisplayed == null) { return; }
		float w = bitmapDisplayed.getRotatedWidth();
		float h = bitmapDisplayed.getRotatedHeight();
		// Fits the rotated bounds whole, centred.
		float scale = Math.min(getWidth() / w, getHeight() / h);
		baseMatrix.set(bitmapDisplayed.createRotationMatrix());
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
	}
}

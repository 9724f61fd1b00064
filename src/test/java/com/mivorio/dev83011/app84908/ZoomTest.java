package com.mivorio.dev83011.app84908;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {
	private PhotoViewPager pager;

	/** A pager of three 640x480 photos; returns the first page's view. */
	private PhotoPagerImageView open(final int viewerOption) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		pager = new PhotoViewPager(activity, null);
		pager.setAdapter(new PagerAdapter() {
			@Override public int getCount() { return 3; }
			@Override public boolean isViewFromObject(View view, Object o) { return view == o; }
			@Override public Object instantiateItem(ViewGroup container, int pos) {
				PhotoPagerImageView view = new PhotoPagerImageView(container.getContext(), null);
				view.setPager(pager, viewerOption);
				view.setPhotoBitmap(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));
				container.addView(view);
				return view;
			}
			@Override public void destroyItem(ViewGroup container, int pos, Object o) { container.removeView((View)o); }
		});
		activity.setContentView(pager);
		idle(0);
		return (PhotoPagerImageView)pager.getChildAt(0);
	}

	private static void idle(long ms) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms)); }

	/** An event at now + dt whose pointers, all of the given pressure, sit at xy pairs. */
	private static MotionEvent ev(int action, long dt, float pressure, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = pressure;
		}
		long t = SystemClock.uptimeMillis() + dt;
		return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static void send(View v, MotionEvent... events) {
		for (MotionEvent e : events) { v.dispatchTouchEvent(e); }
	}

	private static void doubleTap(View v, float x, float y) {
		send(v, ev(MotionEvent.ACTION_DOWN, 0, 1, x, y), ev(MotionEvent.ACTION_UP, 50, 1, x, y),
				ev(MotionEvent.ACTION_DOWN, 150, 1, x, y), ev(MotionEvent.ACTION_UP, 200, 1, x, y));
		idle(1000);
	}

	/** Two fingers about x 160 at spans s0 (second finger down), s1, s2 (moves). */
	private static void pinch(View v, float s0, float s1, float s2) {
		send(v, ev(MotionEvent.ACTION_DOWN, 0, 1, 160 - s0 / 2, 200),
				ev(MotionEvent.ACTION_POINTER_2_DOWN, 10, 1, 160 - s0 / 2, 200, 160 + s0 / 2, 200),
				ev(MotionEvent.ACTION_MOVE, 20, 1, 160 - s1 / 2, 200, 160 + s1 / 2, 200),
				ev(MotionEvent.ACTION_MOVE, 30, 1, 160 - s2 / 2, 200, 160 + s2 / 2, 200),
				ev(MotionEvent.ACTION_POINTER_2_UP, 40, 1, 160 - s2 / 2, 200, 160 + s2 / 2, 200),
				ev(MotionEvent.ACTION_UP, 50, 1, 160 - s2 / 2, 200));
		idle(1000);
	}

	private static void swipe(View v, float x0, float x1) {
		send(v, ev(MotionEvent.ACTION_DOWN, 0, 1, x0, 100), ev(MotionEvent.ACTION_MOVE, 50, 1, (x0 + x1) / 2, 100),
				ev(MotionEvent.ACTION_MOVE, 100, 1, x1, 100), ev(MotionEvent.ACTION_UP, 150, 1, x1, 100));
		idle(1000);
	}

	@Test
	public void longPressAndDoubleTapStepsUpThenBackToFitted() {
		PhotoPagerImageView v = open(0);
		assertEquals(320, Math.round(v.getBitmapRect().width()));
		final int[] longClicks = {0};
		v.setOnLongClickListener(new View.OnLongClickListener() {
			@Override public boolean onLongClick(View view) { return ++longClicks[0] > 0; }
		});
		send(v, ev(MotionEvent.ACTION_DOWN, 0, 1, 160, 100));
		idle(1000);
		send(v, ev(MotionEvent.ACTION_UP, 0, 1, 160, 100));
		assertEquals(1, longClicks[0]);
		doubleTap(v, 160, 100);
		assertEquals(2f, v.getScale(), 1e-3f);
		assertTrue(pager.isZoomed());
		doubleTap(v, 160, 100);
		assertEquals(3f, v.getScale(), 1e-3f);
		doubleTap(v, 160, 100);
		assertEquals(1f, v.getScale(), 1e-3f);
		assertFalse(pager.isZoomed());
	}

	@Test
	public void pinchThroughEitherDetectorScalesBySpanRatioWithinLimits() {
		for (int option = 0; option < 2; option++) {
			PhotoPagerImageView v = open(option);
			pinch(v, 280, 240, 180);
			assertEquals(0.9f, v.c(), 1e-4f);
			pinch(v, 180, 220, 290);
			// the platform's detector starts scaling once the span has moved past its slop
			float ratio = option == 0 ? 290f / 220 : 290f / 180;
			assertEquals(0.9f * ratio, v.c(), 1e-3f);
			assertEquals(v.c(), v.getScale(), 1e-3f);
			for (int i = 0; i < 4; i++) { pinch(v, 180, 220, 290); }
			assertEquals(v.b(), v.c(), 0f);
			assertEquals(v.b(), v.getScale(), 1e-3f);
		}
	}

	@Test
	public void zoomedPagerLeavesSwipeToPhotoThenPagesPastRightEdge() {
		PhotoPagerImageView v = open(1);
		doubleTap(v, 160, 100);
		swipe(pager, 300, 100);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(320, Math.round(v.getBitmapRect().right));
		swipe(pager, 300, 100);
		assertEquals(1, pager.getCurrentItem());
		assertFalse(pager.isZoomed());
		assertEquals(1f, v.getScale(), 1e-3f);
	}

	@Test
	public void twoFingerDetectorEdgeSlopAndPressure() {
		final float[] scale = {0};
		TwoFingerGestureDetector d = new TwoFingerGestureDetector(RuntimeEnvironment.getApplication(), new GestureListener() {
			@Override public boolean onScale(TwoFingerGestureDetector det) { scale[0] = det.getScaleFactor(); return true; }
		});
		int down2 = MotionEvent.ACTION_POINTER_2_DOWN;
		// first finger at the edge: focus on the second, and the gesture waits until it moves in
		d.onTouchEvent(ev(down2, 0, 1, 5, 200, 200, 200));
		assertFalse(d.isInProgress());
		assertEquals(200f, d.getFocusX(), 0f);
		d.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 10, 1, 100, 200, 200, 200));
		assertTrue(d.isInProgress());
		d.onTouchEvent(ev(MotionEvent.ACTION_CANCEL, 20, 1, 100, 200, 200, 200));
		// second finger past the right edge: focus on the first
		d.onTouchEvent(ev(down2, 30, 1, 100, 200, 318, 200));
		assertFalse(d.isInProgress());
		assertEquals(100f, d.getFocusX(), 0f);
		// a move at under two thirds of the start pressure is held back, then counted from the start
		d.onTouchEvent(ev(down2, 40, 1, 100, 200, 200, 200));
		d.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 50, 0.5f, 100, 200, 250, 200));
		assertEquals(0f, scale[0], 0f);
		d.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 60, 1, 100, 200, 300, 200));
		assertEquals(2f, scale[0], 1e-4f);
	}

	@Test
	public void rotatedBitmapBoundsAndMatrixAndEasingCurve() {
		RotatedBitmap r = new RotatedBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 450);
		assertEquals(90, r.getRotation());
		assertEquals(100, r.getRotatedWidth());
		assertEquals(200, r.getRotatedHeight());
		RectF rect = new RectF(0, 0, 200, 100);
		r.createRotationMatrix().mapRect(rect);
		assertEquals("0 0 100 200", Math.round(rect.left) + " " + Math.round(rect.top) + " " + Math.round(rect.right) + " " + Math.round(rect.bottom));
		r.setRotation(0);
		assertTrue(r.createRotationMatrix().isIdentity());
		assertEquals(200, r.getRotatedWidth());
		assertEquals(0f, Easing.easeOutCubic(0, 80, 500), 1e-4f);
		assertEquals(70f, Easing.easeOutCubic(250, 80, 500), 1e-4f);
		assertEquals(80f, Easing.easeOutCubic(500, 80, 500), 1e-4f);
	}
}

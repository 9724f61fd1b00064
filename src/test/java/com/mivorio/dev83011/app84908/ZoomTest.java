package com.mivorio.dev83011.app84908;

import static android.os.Looper.getMainLooper;
import static com.mivorio.dev83011.app84908.GalleryIndexTest.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {
	private Gallery1482 gallery;

	/** Opens the gallery at its first photo, as the index does, and waits for the photo. */
	private PhotoPagerImageView open() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery1482.class).putExtra("index_position", 0);
		gallery = Robolectric.buildActivity(Gallery1482.class, intent).setup().get();
		PhotoPagerImageView v = (PhotoPagerImageView) GalleryPagerTest.page(gallery, 0).findViewById(R.id.photo);
		until(() -> v.getTag() == null);
		return v;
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
	public void longPressAndDoubleTapStepsUpThenBackToFitted() throws Exception {
		PhotoPagerImageView v = open();
		assertEquals(320, Math.round(v.getBitmapRect().width()));
		send(v, ev(MotionEvent.ACTION_DOWN, 0, 1, 160, 100));
		idle(1000);
		send(v, ev(MotionEvent.ACTION_UP, 0, 1, 160, 100));
		// the long click opens the gallery's "Set as wallpaper" menu
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		doubleTap(v, 160, 100);
		assertEquals(2f, v.getScale(), 1e-3f);
		assertTrue(gallery.viewPager.isZoomed());
		doubleTap(v, 160, 100);
		assertEquals(3f, v.getScale(), 1e-3f);
		doubleTap(v, 160, 100);
		assertEquals(1f, v.getScale(), 1e-3f);
		assertFalse(gallery.viewPager.isZoomed());
	}

	@Test
	public void pinchThroughEitherDetectorScalesBySpanRatioWithinLimits() throws Exception {
		for (int option = 0; option < 2; option++) {
			PhotoPagerImageView v = open();
			// the gallery's own option is 0; the page's view takes the other detector the same way
			if (option == 1) { v.setPager(gallery.viewPager, 1); }
			pinch(v, 280, 240, 180);
			assertEquals(0.9f, v.getGestureScale(), 1e-4f);
			pinch(v, 180, 220, 290);
			// the platform's detector starts scaling once the span has moved past its slop
			float ratio = option == 0 ? 290f / 220 : 290f / 180;
			assertEquals(0.9f * ratio, v.getGestureScale(), 1e-3f);
			assertEquals(v.getGestureScale(), v.getScale(), 1e-3f);
			for (int i = 0; i < 4; i++) { pinch(v, 180, 220, 290); }
			assertEquals(v.getMaxZoom(), v.getGestureScale(), 0f);
			assertEquals(v.getMaxZoom(), v.getScale(), 1e-3f);
		}
	}

	@Test
	public void zoomedPagerLeavesSwipeToPhotoThenPagesPastRightEdge() throws Exception {
		PhotoPagerImageView v = open();
		PhotoViewPager pager = gallery.viewPager;
		doubleTap(v, 160, 100);
		swipe(pager, 300, 100);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(320, Math.round(v.getBitmapRect().right));
		swipe(pager, 300, 100);
		assertEquals(1, pager.getCurrentItem());
		assertFalse(pager.isZoomed());
		assertEquals(1f, v.getScale(), 1e-3f);
		swipe(pager, 300, 100);
		assertEquals(2, pager.getCurrentItem());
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
		// the edge finger lifts: the one that stays moves alone and starts nothing
		d.onTouchEvent(ev(down2, 22, 1, 5, 200, 200, 200));
		d.onTouchEvent(ev(MotionEvent.ACTION_POINTER_UP, 24, 1, 5, 200, 200, 200));
		d.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 26, 1, 150, 200));
		assertFalse(d.isInProgress());
		// the pager takes over (cancel) while a finger is at the edge; the next touch starts clean
		d.onTouchEvent(ev(down2, 27, 1, 5, 200, 200, 200));
		d.onTouchEvent(ev(MotionEvent.ACTION_CANCEL, 28, 1, 5, 200, 200, 200));
		d.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 29, 1, 150, 200));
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

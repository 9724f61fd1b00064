/*
 * Robolectric tests of the gallery index grid, its ImageLoader and IndexGridAdapter. The three
 * asset images in DIR have centre pixels of COLOURS, in grid order, and tests tell them apart by
 * sampling that pixel. Loads run on a loader thread and are delivered through the main looper, so
 * until alternates short sleeps with draining that looper. Tests treat a null tag on an ImageView
 * as meaning its load was delivered. GalleryPagerTest reuses DIR, COLOURS, until, openIndex and
 * centre.
 */
package com.mivorio.dev83011.app84908;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryIndexTest {
	static final String DIR = "Gallery1482/gallery_84908_83011_1482/";
	/**
	 * ARGB centre colours of the images at positions 0, 1 and 2.
	 */
	static final int[] COLOURS = { 0xFFC62828, 0xFF2E7D32, 0xFF1565C0 };

	/** Lets the loader thread work and runs what it posts to the main looper, until done. */
	static void until(BooleanSupplier done) throws InterruptedException {
		// At most 2500 rounds of 2 ms sleep, about 5 seconds, before the final assert fails the
		// test.
		for (int i = 0; i < 2500 && !done.getAsBoolean(); i++) {
			Thread.sleep(2);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static ActivityController<Gallery1482_Index> openIndex() {
		Application app = RuntimeEnvironment.getApplication();
		// setup() runs the activity through create, start, resume and a first layout, so grid
		// children exist for getChildAt.
		return Robolectric.buildActivity(Gallery1482_Index.class, new Intent(app, Gallery1482_Index.class)).setup();
	}

	static ImageView thumbnail(GridView grid, int i) {
		// getChildAt indexes visible children. It matches adapter positions here only because all
		// three cells are laid out at once, which the child count check confirms.
		return (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
	}

	static int centre(Bitmap bitmap) {
		// For a 64-pixel-wide thumbnail, the x sampled is 32.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void gridShowsEveryThumbnailFromItsAsset() throws Exception {
		GridView grid = (GridView) openIndex().get().findViewById(R.id.grid);
		assertEquals(3, grid.getCount());
		assertEquals(3, grid.getChildCount());
		// Waits until all three cells' loads have been delivered.
		until(() -> thumbnail(grid, 0).getTag() == null && thumbnail(grid, 1).getTag() == null && thumbnail(grid, 2).getTag() == null);
		for (int i = 0; i < 3; i++) {
			Bitmap bitmap = ((BitmapDrawable) thumbnail(grid, i).getDrawable()).getBitmap();
			// Thumbnails come out 64 wide, while the wallpaper set later is 320 wide.
			assertEquals(64, bitmap.getWidth());
			assertEquals(COLOURS[i], centre(bitmap));
		}
	}

	@Test
	public void tapOpensTheGalleryAtThatPosition() {
		Gallery1482_Index index = openIndex().get();
		GridView grid = (GridView) index.findViewById(R.id.grid);
		// The started intent must name Gallery1482 and carry the tapped position under
		// "index_position".
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent started = shadowOf(index).getNextStartedActivity();
		assertEquals(Gallery1482.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("index_position", -1));
	}

	@Test
	public void longPressSetsTheWallpaperAndToastsOnceWhileFlagged() throws Exception {
		ActivityController<Gallery1482_Index> controller = openIndex();
		Gallery1482_Index index = controller.get();
		Intent changed = new Intent(Intent.ACTION_WALLPAPER_CHANGED);
		// Sent before any wallpaper is set, this broadcast must not toast, because
		// settingWallpaper is still false.
		index.sendBroadcast(changed);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ShadowToast.shownToastCount());

		GridView grid = (GridView) index.findViewById(R.id.grid);
		// The context menu comes up as an AlertDialog whose first item sets the wallpaper.
		grid.showContextMenuForChild(grid.getChildAt(2));
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Set as wallpaper", shadowOf(menu).getAdapter().getItem(0).toString());
		shadowOf(menu).clickOnItem(0);
		assertTrue(index.settingWallpaper);
		// The wallpaper manager's shadow keeps the system bitmap, which must be the image at
		// position 2.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(index)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(320, wallpaper.getWidth());
		assertEquals(COLOURS[2], centre(wallpaper));

		// Two broadcasts give only one toast, because the first clears settingWallpaper.
		index.sendBroadcast(changed);
		index.sendBroadcast(changed);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
		assertFalse(index.settingWallpaper);

		controller.destroy();
		// Destroying the activity must leave no receiver registered with the application.
		assertTrue(shadowOf(index.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void loaderServesTheCacheAndReloadsWhatWasReclaimed() throws Exception {
		// loadDrawable returns null on a miss and later hands the result to the callback through
		// the main looper. On a hit it returns the cached drawable directly.
		ImageLoader loader = ImageLoader.create(RuntimeEnvironment.getApplication());
		List<BitmapDrawable> got = new ArrayList<>();
		List<BitmapDrawable> missed = new ArrayList<>();
		// A missing asset comes back with no callback, and later requests still load.
		assertNull(loader.loadDrawable(DIR + "none.png", missed::add));
		assertNull(loader.loadDrawable(DIR + "thumb_1.png", got::add));
		until(() -> got.size() == 1);
		assertTrue(missed.isEmpty());
		// A failed load leaves no cache entry, so requesting it again will try again.
		assertFalse(loader.cache.contains(DIR + "none.png"));

		BitmapDrawable cached = loader.loadDrawable(DIR + "thumb_1.png", got::add);
		// The hit shares the very Bitmap that the earlier load delivered.
		assertSame(got.get(0).getBitmap(), cached.getBitmap());

		// A null value in the cache counts as reclaimed, so the next request loads the asset again
		// and caches it.
		loader.cache.put(DIR + "thumb_1.png", null);
		assertNull(loader.loadDrawable(DIR + "thumb_1.png", got::add));
		until(() -> got.size() == 2);
		assertEquals(COLOURS[0], centre(got.get(1).getBitmap()));
		assertNotNull(loader.cache.get(DIR + "thumb_1.png"));
	}

	@Test
	public void recycledCellKeepsItsNewThumbnail() throws Exception {
		Gallery1482_Index index = openIndex().get();
		GridView grid = (GridView) index.findViewById(R.id.grid);
		// A separate adapter, with the grid used only as the parent for inflating cells.
		IndexGridAdapter adapter = new IndexGridAdapter(index, index);
		View cell = adapter.getView(0, null, grid);
		// Passing cell as the convert view must return it again, so loads for positions 0 and 1
		// both target the same ImageView.
		assertSame(cell, adapter.getView(1, cell, grid));
		ImageView thumbnail = (ImageView) cell.findViewById(R.id.thumbnail);
		until(() -> thumbnail.getTag() == null);
		// Both loads have been delivered in order; the first one found another tag.
		assertEquals(COLOURS[1], centre(((BitmapDrawable) thumbnail.getDrawable()).getBitmap()));
	}
}

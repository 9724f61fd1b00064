/*
 * Robolectric tests of the Gallery1482 pager. It is opened with the very intent the index starts
 * on a tap. Each photo is a fragment page read from pagerAdapter's cache, with a title, a caption
 * on a SlidingPanel, and an image checked by its centre colour. The captions menu item toggles the
 * panels of every live page, and their state must survive recreation. Share sends a content URI
 * that PhotoProvider opens to the asset's bytes. Setting the wallpaper from the menu or by a long
 * press raises settingWallpaper, and the next wallpaper-changed broadcast toasts once and clears
 * it.
 */
package com.mivorio.dev83011.app84908;

import static com.mivorio.dev83011.app84908.GalleryIndexTest.COLOURS;
import static com.mivorio.dev83011.app84908.GalleryIndexTest.DIR;
import static com.mivorio.dev83011.app84908.GalleryIndexTest.centre;
import static com.mivorio.dev83011.app84908.GalleryIndexTest.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryPagerTest {
	/** Opens the gallery with the intent the index sends for a tap on the cell at pos. */
	static ActivityController<Gallery1482> open(int pos) {
		// Going through a real tap on the index means the position extra reaches the gallery in
		// the form the index writes it.
		Gallery1482_Index index = GalleryIndexTest.openIndex().get();
		GridView grid = (GridView) index.findViewById(R.id.grid);
		grid.performItemClick(grid.getChildAt(pos), pos, pos);
		return Robolectric.buildActivity(Gallery1482.class, shadowOf(index).getNextStartedActivity()).setup();
	}

	static View page(Gallery1482 gallery, int pos) {
		// Reads the fragment the adapter keeps for pos. The tests expect positions 0 to 2 all to
		// be held.
		return gallery.pagerAdapter.getCachedFragment(pos).getView();
	}

	static int panelVisibility(Gallery1482 gallery, int pos) {
		return page(gallery, pos).findViewById(R.id.panel).getVisibility();
	}

	static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	static void menu(Gallery1482 gallery, int id) {
		// Drains pending main-thread work first. performIdentifierAction returns true only when an
		// item with that id handled the action.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(gallery).getOptionsMenu().performIdentifierAction(id, 0));
	}

	// Not closed: closing a ParcelFileDescriptor under Robolectric on Java 17 needs java.io opened.
	static byte[] bytes(InputStream in) throws Exception {
		// readAllBytes reads until the end of the stream.
		return in.readAllBytes();
	}

	@Test
	public void opensAtTheTappedPhotoWithTitleAndCaptionAndMovesOn() throws Exception {
		Gallery1482 gallery = open(1).get();
		// The pager starts on the tapped position, not on 0.
		assertEquals(1, gallery.viewPager.getCurrentItem());
		View page = page(gallery, 1);
		assertEquals("Green square", text(page, R.id.photo_title));
		assertEquals("A green square on white.", text(page, R.id.photo_caption));
		assertEquals(View.VISIBLE, panelVisibility(gallery, 1));
		ImageView photo = (ImageView) page.findViewById(R.id.photo);
		until(() -> photo.getTag() == null);
		assertEquals(COLOURS[1], centre(((BitmapDrawable) photo.getDrawable()).getBitmap()));

		// Passing false switches pages without a smooth scroll.
		gallery.viewPager.setCurrentItem(2, false);
		assertEquals("Blue triangle", text(page(gallery, 2), R.id.photo_title));
	}

	@Test
	public void captionsCloseEveryLivePanelAcrossARecreationAndOpenThemAgain() {
		ActivityController<Gallery1482> controller = open(1);
		// The captions item is expected to close the panel on all three pages, not only on the
		// shown one.
		menu(controller.get(), R.id.gallery_captions);
		// Advancing the looper clock by one second lets any timed slide finish before visibility
		// is checked.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		for (int pos = 0; pos < 3; pos++) {
			assertEquals(View.GONE, panelVisibility(controller.get(), pos));
		}
		// The pages come back from their arguments (panel open) and then their saved view state.
		controller.recreate();
		Gallery1482 gallery = controller.get();
		for (int pos = 0; pos < 3; pos++) {
			assertEquals(View.GONE, panelVisibility(gallery, pos));
		}
		// A second toggle must open every panel again.
		menu(gallery, R.id.gallery_captions);
		for (int pos = 0; pos < 3; pos++) {
			assertEquals(View.VISIBLE, panelVisibility(gallery, pos));
		}
	}

	@Test
	public void panelRules() {
		// A null attribute set is enough. The new panel starts VISIBLE, and the assert below
		// counts that as closed.
		SlidingPanel panel = new SlidingPanel(RuntimeEnvironment.getApplication(), null);
		// Asking for the current (closed) state does nothing.
		panel.setOpen(false, false);
		assertEquals(View.VISIBLE, panel.getVisibility());
		panel.setOpen(true, true);
		// Not on screen: hides at once, with no slide.
		panel.setOpen(false, true);
		assertEquals(View.GONE, panel.getVisibility());

		// Opens the panel with no animation, so the saved state says open.
		panel.setOpen(true, false);
		Parcel parcel = Parcel.obtain();
		panel.onSaveInstanceState().writeToParcel(parcel, 0);
		// Rewinds the parcel so that createFromParcel reads from where writeToParcel started.
		parcel.setDataPosition(0);
		SlidingPanel restored = new SlidingPanel(RuntimeEnvironment.getApplication(), null);
		restored.setVisibility(View.GONE);
		restored.onRestoreInstanceState((SlidingPanel.SavedState) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));
		parcel.recycle();
		// Restoring an open state makes a GONE panel VISIBLE.
		assertEquals(View.VISIBLE, restored.getVisibility());
	}

	@Test
	public void shareSendsThePhotoAsAStreamThatOpensToItsBytes() throws Exception {
		Gallery1482 gallery = open(1).get();
		// The shared photo at position 1 must open to the same bytes as asset photo_2.png. The
		// subject is the photo's title, and the read-grant flag lets the receiving app open the
		// URI.
		menu(gallery, R.id.gallery_share);
		Intent sent = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("Green square", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		assertArrayEquals(bytes(gallery.getAssets().open(DIR + "photo_2.png")), bytes(gallery.getContentResolver().openInputStream(stream)));
		try {
			// A name with no matching asset must throw FileNotFoundException.
			gallery.getContentResolver().openInputStream(Uri.parse("content://" + PhotoProvider.AUTHORITY + "/none.png"));
			fail();
		} catch (FileNotFoundException expected) {
		}
	}

	@Test
	public void wallpaperFromMenuAndLongPressToastsOnceEach() throws Exception {
		Gallery1482 gallery = open(2).get();
		Intent changed = new Intent(Intent.ACTION_WALLPAPER_CHANGED);
		gallery.sendBroadcast(changed);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ShadowToast.shownToastCount());

		// The menu item sets the wallpaper to the image at position 2 and raises the flag.
		menu(gallery, R.id.gallery_set_wallpaper);
		assertTrue(gallery.settingWallpaper);
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(COLOURS[2], centre(wallpaper));
		gallery.sendBroadcast(changed);
		gallery.sendBroadcast(changed);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
		assertFalse(gallery.settingWallpaper);

		// A long press on the page's photo shows a dialog whose first item sets the wallpaper
		// again, so one more broadcast brings the toast count to 2.
		assertTrue(page(gallery, 2).findViewById(R.id.photo).performLongClick());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(gallery.settingWallpaper);
		gallery.sendBroadcast(changed);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ShadowToast.shownToastCount());
	}
}

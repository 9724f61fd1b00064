/*
 * Under Robolectric with native rendering, builds the launcher activity and, when asked, clicks
 * one list row and rebuilds the activity that click started. It then prints the front screen's
 * visible texts in order of their vertical position and draws its decor view into a PNG.
 */
package com.mivorio.dev83011.app84908;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the launcher, prints the visible
 * texts top to bottom and writes target/screen.png. With -Dtap=N it then opens page N and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// Runs the activity to the resumed state, so its views are laid out and have the sizes and
		// screen positions that the sort and the bitmap below depend on.
		Activity screen = Robolectric.setupActivity(Home.class);
		String tap = System.getProperty("tap");
		if (tap != null) {
			ListView pages = (ListView) screen.findViewById(R.id.pages);
			pages.performItemClick(null, Integer.parseInt(tap), 0);
			Intent started = shadowOf(screen).getNextStartedActivity();
			// Rebuilds the class named in the started intent with that same intent, so the
			// intent's extras reach the page; asSubclass throws if that class is not an Activity.
			screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
		}
		System.out.println("== " + screen.getTitle());
		List<TextView> texts = new ArrayList<TextView>();
		collect(screen.getWindow().getDecorView(), texts);
		// List.sort is stable, so texts that share a row keep the order of the view tree.
		texts.sort((a, b) -> Integer.compare(top(a), top(b)));
		for (TextView text : texts) {
			System.out.println(text.getText());
		}
		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== picture: target/screen.png");
	}

	/**
	 * Depth-first walk: a hidden view returns at once, so its whole subtree is skipped, and text
	 * views with no text are not collected.
	 */
	private static void collect(View view, List<TextView> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			texts.add((TextView) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	private static int top(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location[1];
	}
}

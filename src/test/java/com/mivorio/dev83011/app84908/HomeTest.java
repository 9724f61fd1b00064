/*
 * Robolectric tests of the Home activity. Each test gets a new Home through the field initializer.
 * The tests cover the list of pages and the activity each row starts, the About dialog opened from
 * the options menu with its version and developer link, and the fallback button shown when there
 * is no ad, including a failed browser start.
 */
package com.mivorio.dev83011.app84908;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * JUnit creates a new instance of the class for each test method, so every test starts with a
	 * fresh, resumed Home.
	 */
	private final Home home = Robolectric.setupActivity(Home.class);

	@Test
	public void listsThePagesAndStartsTheTappedOne() {
		ListView pages = (ListView) home.findViewById(R.id.pages);
		// The order must match Home.PAGES, since tapping row i must start PAGES[i].
		String[] titles = { "Gallery", "News", "Downloads", "Contact", "Location", "Links", "Welcome" };
		assertEquals(titles.length, pages.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], pages.getAdapter().getItem(i).toString());
			// No view is passed; only the position decides which class is started, as the next
			// assert shows.
			pages.performItemClick(null, i, i);
			// getNextStartedActivity removes the intent it returns, so each round sees only its
			// own tap.
			assertEquals(Home.PAGES[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aboutShowsTitleVersionAndDeveloperLink() {
		RoboMenu menu = new RoboMenu(home);
		// The RoboMenu is filled by calling onCreateOptionsMenu directly, with no menu inflated by
		// the framework.
		home.onCreateOptionsMenu(menu);
		assertEquals("About", menu.getItem(0).getTitle().toString());
		home.onOptionsItemSelected(menu.getItem(0));
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("About Mivorio", shadowOf(about).getTitle().toString());
		assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
		TextView developer = (TextView) about.findViewById(R.id.app_developer);
		// The developer text must carry a URLSpan, and the first one holds the developer address.
		URLSpan[] links = ((Spanned) developer.getText()).getSpans(0, developer.length(), URLSpan.class);
		assertEquals("http://www.appbuilder.example", links[0].getURL());
		// The banner must start an intent with the same address.
		about.findViewById(R.id.mivorio_banner).performClick();
		assertEquals("http://www.appbuilder.example", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void withNoAdTheFallbackButtonOpensTheAddress() {
		// With no ad loaded the ad view stays GONE and the fallback button is shown.
		assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
		View fallback = home.findViewById(R.id.mivorio_ad);
		assertEquals(View.VISIBLE, fallback.getVisibility());
		fallback.performClick();
		Intent browser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.appmaker.example", browser.getDataString());

		// With no browser installed the tap only toasts.
		shadowOf(home.getApplication()).checkActivities(true);
		// With checkActivities(true), startActivity throws ActivityNotFoundException for an intent
		// nothing resolves. The expected toast shows Home catches it.
		fallback.performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals("Error loading URL", ShadowToast.getTextOfLatestToast());
	}
}

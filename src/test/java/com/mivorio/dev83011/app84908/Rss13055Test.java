/*
 * Robolectric tests of the Rss13055 reader for channel 13055. Before each test a FeedServer
 * starts, and the default preference rss_feed_url points at its feed; after each test the server
 * stops. Tests insert entries through the provider, open the activity, and check the list's order,
 * formatting and thumbnails, along with when a refresh starts: on opening with no entries, on a
 * long enough pull, and from the menu. A started refresh is then run to completion on the served
 * feed. The last test checks what a tap or a long press starts for each linkAction.
 */
package com.mivorio.dev83011.app84908;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class Rss13055Test {
	private final Application app = RuntimeEnvironment.getApplication();
	private FeedServer feed;

	@Before
	public void serveTheFeed() throws Exception {
		feed = new FeedServer();
		// commit() writes synchronously, so the activity reads the new URL as soon as it opens.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("rss_feed_url", feed.host + "/dir/feed.xml").commit();
	}

	@After
	public void stop() {
		feed.server.stop(0);
	}

	/**
	 * Fills every column the list and the tap handlers show. The link is built from the title.
	 */
	private void insert(long channel, String title, String pubdate) {
		ContentValues values = new ContentValues();
		values.put("channel_id", channel);
		values.put("title", title);
		values.put("summary", title + " summary");
		values.put("pubdate", pubdate);
		values.put("link", "http://127.0.0.1/" + title);
		values.put("content", "<p>" + title + "</p>");
		app.getContentResolver().insert(RssContract.ENTRIES_URI, values);
	}

	private Rss13055 open() {
		return Robolectric.buildActivity(Rss13055.class, new Intent(app, Rss13055.class)).setup().get();
	}

	private static ListView list(Rss13055 page) {
		// The pull-to-refresh control wraps the ListView, and getRefreshableView returns that
		// list.
		return (ListView) page.refreshControl.getRefreshableView();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void touch(View view, int action, float y) {
		// obtain(downTime, eventTime, action, x, y, metaState): x is fixed at 10 and only y varies
		// between events.
		MotionEvent event = MotionEvent.obtain(0, 0, action, 10, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** PullToRefreshScroller runs on the wall clock: lets it run its 190 ms. */
	private static void scrollsTo(View control, int value) throws InterruptedException {
		// Up to 100 rounds of a 10 ms sleep plus 16 ms of looper time until the control reaches
		// the expected scrollY.
		for (int i = 0; i < 100 && control.getScrollY() != value; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		assertEquals(value, control.getScrollY());
	}

	/**
	 * A refresh was started and the header shows it; once the started RssService has run on the
	 * served feed, the header is back and the list shows the feed's entries.
	 */
	private void assertRefreshingUntilDone(Rss13055 page) throws Exception {
		// The next started service must be RssService. Its intent is kept so that it can be run
		// below.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(RssService.class.getName(), service.getComponent().getClassName());
		assertEquals("Refreshing…", text(page.refreshControl, R.id.pull_to_refresh_text));
		// Child 0 is the header, and a scrollY of minus its height shows it in full.
		scrollsTo(page.refreshControl, -page.refreshControl.getChildAt(0).getHeight());
		// Runs the captured intent against the served feed. Afterwards the header must scroll back
		// to 0.
		FeedServer.refresh(service);
		scrollsTo(page.refreshControl, 0);
		ListView list = list(page);
		// Newest first: "Second" (2008-07-15) comes above "First" (2008-06-03). Only "First" has a
		// thumbnail, so only its thumb is VISIBLE.
		assertEquals(2, list.getCount());
		assertEquals("Second", text(list.getChildAt(0), R.id.reader_entry_title));
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.reader_entry_thumb).getVisibility());
		assertEquals("First", text(list.getChildAt(1), R.id.reader_entry_title));
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.reader_entry_thumb).getVisibility());
	}

	@Test
	public void listsTheChannelsEntriesNewestFirst() {
		// Three rows for this channel plus one for channel 1, which must not be listed.
		insert(13055, "older", "2024-03-05T10:30:00Z");
		insert(13055, "newer", "2024-03-06T08:05:00Z");
		insert(13055, "undated", "not a date");
		insert(1, "other channel", "2024-03-07T00:00:00Z");

		Rss13055 page = open();
		// Entries there: opening does not refresh.
		assertNull(shadowOf(app).getNextStartedService());
		ListView list = list(page);
		assertEquals(3, list.getCount());
		// The expected order puts the row whose pubdate does not parse first, with empty date
		// text, and then the rest newest first.
		View undated = list.getChildAt(0), first = list.getChildAt(1), second = list.getChildAt(2);
		assertEquals("", text(undated, R.id.reader_entry_date));
		assertEquals("newer", text(first, R.id.reader_entry_title));
		// The stored "2024-03-06T08:05:00Z" is expected to show as "6 Mar 2024, 08:05".
		assertEquals("6 Mar 2024, 08:05", text(first, R.id.reader_entry_date));
		assertEquals("newer summary", text(first, R.id.reader_entry_summary));
		assertEquals("older", text(second, R.id.reader_entry_title));
		assertEquals("5 Mar 2024, 10:30", text(second, R.id.reader_entry_date));
		assertEquals(View.GONE, second.findViewById(R.id.reader_entry_thumb).getVisibility());
	}

	@Test
	public void withNoEntriesOpeningRefreshesTheFeedSettingAndShowsTheEmptyView() {
		// Overrides the URL set in serveTheFeed. The refresh service is never run here; only the
		// intent it gets is checked.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("rss_feed_url", "http://127.0.0.1:1/feed.xml").commit();
		Rss13055 page = open();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals("http://127.0.0.1:1/feed.xml", service.getStringExtra(RssService.EXTRA_URL));
		// The channel id travels as a long extra; 0 here would mean the extra was absent.
		assertEquals(13055L, service.getLongExtra(RssService.EXTRA_CHANNEL_ID, 0));
		// With no rows the empty view is shown and the list is GONE.
		assertEquals(View.VISIBLE, page.findViewById(R.id.reader_empty).getVisibility());
		assertEquals(View.GONE, list(page).getVisibility());
		// A pull over the empty view refreshes too.
		int pull = 20 + 3 * page.refreshControl.getChildAt(0).getHeight();
		touch(page.refreshControl, MotionEvent.ACTION_DOWN, 20);
		touch(page.refreshControl, MotionEvent.ACTION_MOVE, pull);
		touch(page.refreshControl, MotionEvent.ACTION_UP, pull);
		assertEquals(RssService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void pullPastTheHeaderRefreshesAndShortOfItScrollsBack() throws Exception {
		insert(13055, "first", "2024-03-05T10:30:00Z");
		Rss13055 page = open();
		PullToRefreshListView control = page.refreshControl;
		// The header is child 0, and its height sets both pull lengths.
		int height = control.getChildAt(0).getHeight();

		// Short pull: half the finger's way, so the header shows no more than its height.
		touch(control, MotionEvent.ACTION_DOWN, 20);
		// Moving one header height from the down point gives scrollY -height/2. For example, a
		// 100-pixel header scrolls to -50.
		touch(control, MotionEvent.ACTION_MOVE, 20 + height);
		touch(control, MotionEvent.ACTION_MOVE, 20 + height);
		assertEquals(-height / 2, control.getScrollY());
		assertEquals("Pull to refresh", text(control, R.id.pull_to_refresh_text));
		touch(control, MotionEvent.ACTION_UP, 20 + height);
		// Letting go short of the threshold scrolls back to 0 with no refresh started.
		scrollsTo(control, 0);
		assertNull(shadowOf(app).getNextStartedService());

		touch(control, MotionEvent.ACTION_DOWN, 20);
		// Three header heights of travel scroll the control by one and a half header heights, past
		// the full header, so the text switches.
		touch(control, MotionEvent.ACTION_MOVE, 20 + 3 * height);
		touch(control, MotionEvent.ACTION_MOVE, 20 + 3 * height);
		assertEquals("Release to refresh", text(control, R.id.pull_to_refresh_text));
		touch(control, MotionEvent.ACTION_UP, 20 + 3 * height);
		assertRefreshingUntilDone(page);
		// When the refresh is over, the header text returns to its first state.
		assertEquals("Pull to refresh", text(control, R.id.pull_to_refresh_text));
	}

	@Test
	public void menuRefreshShowsTheHeaderAndRefreshes() throws Exception {
		Rss13055 page = open();
		// Removes the service started on opening with no entries, so that the next one seen is the
		// menu's.
		shadowOf(app).getNextStartedService();
		RoboMenu menu = new RoboMenu(page);
		page.onCreateOptionsMenu(menu);
		assertEquals("Refresh", menu.getItem(0).getTitle().toString());
		((RoboMenuItem) menu.getItem(0)).click();
		assertRefreshingUntilDone(page);
	}

	@Test
	public void tapOpensTheEntryByLinkActionAndLongPressInTheBrowser() {
		insert(13055, "entry", "2024-03-05T10:30:00Z");
		Rss13055 page = open();
		ListView list = list(page);
		// With the activity's default linkAction, a tap starts HtmlPageHostAlt with the entry's
		// content and link.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(HtmlPageHostAlt.class.getName(), started.getComponent().getClassName());
		assertEquals("<p>entry</p>", started.getStringExtra("content"));
		assertEquals("http://127.0.0.1/entry", started.getStringExtra("link"));

		// linkAction is a plain field, so setting it changes how the next tap is handled.
		page.linkAction = LinkAction.OPEN_LINK_IN_APP;
		list.performItemClick(list.getChildAt(0), 0, 0);
		started = shadowOf(app).getNextStartedActivity();
		assertEquals(HtmlPageHostOther.class.getName(), started.getComponent().getClassName());
		assertEquals("http://127.0.0.1/entry", started.getStringExtra("link"));

		page.linkAction = LinkAction.OPEN_LINK_IN_BROWSER;
		list.performItemClick(list.getChildAt(0), 0, 0);
		started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://127.0.0.1/entry"), started.getData());

		page.linkAction = LinkAction.SHOW_RSS_CONTENT;
		// A long press opens the link in the browser even under SHOW_RSS_CONTENT.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://127.0.0.1/entry"), started.getData());
	}
}

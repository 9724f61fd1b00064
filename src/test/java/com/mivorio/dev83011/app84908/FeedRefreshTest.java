/*
 * Tests feed refreshing end to end: before each test a FeedServer starts on the loopback interface
 * and also serves a broken feed, and after each test it is stopped. Tests put rows into the
 * entries provider through the shared resolver, run RssService on a feed URL for channel 7 with
 * the refresh helper, and then query the entries by channel_id. The last test drives RssItemWriter
 * directly to check how links are joined onto the xml:base values.
 */
package com.mivorio.dev83011.app84908;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedRefreshTest {
	private FeedServer feed;
	private String host;
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Before
	public void serve() throws Exception {
		feed = new FeedServer();
		host = feed.host;
		// The document stops right after an opening item tag, so reading it fails; the third
		// failure case below expects "The feed could not be read".
		feed.serve("/dir/bad.xml", "text/xml", "<rss><channel><item><title>x</title></item><item>".getBytes("UTF-8"));
	}

	@After
	public void stop() {
		// A delay of 0 closes the server at once, so each test starts its own server on a fresh
		// port.
		feed.server.stop(0);
	}

	/**
	 * Every refresh targets channel 7. The service is returned so a test can check through its
	 * shadow that it stopped itself.
	 */
	private RssService refresh(String url) throws Exception {
		return FeedServer.refresh(new Intent(RuntimeEnvironment.getApplication(), RssService.class)
				.putExtra(RssService.EXTRA_URL, url).putExtra(RssService.EXTRA_CHANNEL_ID, 7L));
	}

	/**
	 * Only channel_id and title are set, which is enough to count rows per channel and to see
	 * whether they survive.
	 */
	private void store(long channel, String title) {
		ContentValues values = new ContentValues();
		values.put("channel_id", channel);
		values.put("title", title);
		resolver.insert(RssContract.ENTRIES_URI, values);
	}

	private String column(Cursor cursor, String name) {
		return cursor.getString(cursor.getColumnIndexOrThrow(name));
	}

	@Test
	public void refreshReplacesTheChannelsEntries() throws Exception {
		// Channel 8's row checks that a refresh replaces only the refreshed channel's rows.
		store(7, "stale");
		store(8, "other channel");
		RssService service = refresh(host + "/dir/feed.xml");

		// Sorting by _id gives insertion order, so the feed's first item comes first.
		Cursor c = resolver.query(RssContract.ENTRIES_URI, null, "channel_id = ?", new String[] { "7" }, "_id");
		assertEquals(2, c.getCount());
		c.moveToFirst();
		assertEquals("First", column(c, "title"));
		// The item's xml:base "posts/" is joined under the feed's directory, and "/first.html" is
		// joined under that.
		assertEquals(host + "/dir/posts/first.html", column(c, "link"));
		// The pubDate 11:05:30 at +0200 is stored as 09:05:30 UTC.
		assertEquals("2008-06-03T09:05:30Z", column(c, "pubdate"));
		// The content:encoded CDATA "<p>Hello <b>world</b></p>" is expected as the summary without
		// its tags.
		assertEquals("Hello world", column(c, "summary"));
		// Of the two media:content entries in the group, the one marked yt:format 5 is expected
		// rather than the format 1 one.
		assertEquals(host + "/five.mp4", column(c, "media_link"));
		assertEquals(host + "/thumb.png", column(c, "thumb"));
		// Opening the entry's own URI (ENTRIES_URI/_id) must yield bytes, so the thumbnail was
		// downloaded and stored with the row.
		InputStream thumb = resolver.openInputStream(RssContract.ENTRIES_URI.buildUpon().appendPath(column(c, "_id")).build());
		assertTrue(thumb.read(new byte[16]) > 0);
		thumb.close();
		c.moveToNext();
		// The second item's link is already absolute and is kept as it is. Its media_link comes
		// from a media:content outside any group.
		assertEquals(host + "/second.html", column(c, "link"));
		assertEquals(host + "/clip.mp4", column(c, "media_link"));
		// The date comes from yt:uploaded "2008-07-15T18:45:23.000Z", with the milliseconds
		// dropped.
		assertEquals("2008-07-15T18:45:23Z", column(c, "pubdate"));
		c.close();
		c = resolver.query(RssContract.ENTRIES_URI, null, "channel_id = 8", null, null);
		assertEquals(1, c.getCount());
		c.close();

		// The first broadcast sent is ACTION_DONE.
		assertEquals(RssService.ACTION_DONE, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void failedRefreshToastsAndKeepsTheEntries() throws Exception {
		// Binding port 0 and closing the socket leaves a local port that is almost surely free, so
		// connecting to it is refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		closed.close();
		store(7, "kept");
		// Each row pairs a URL with its expected toast. No context matches /dir/missing.xml, so
		// HttpServer answers 404.
		String[][] failures = {
				{ "http://127.0.0.1:" + closed.getLocalPort() + "/feed.xml", "Could not reach the feed" },
				{ host + "/dir/missing.xml", "The feed server answered 404" },
				{ host + "/dir/bad.xml", "The feed could not be read" } };
		for (String[] failure : failures) {
			refresh(failure[0]);
			assertEquals(failure[1], ShadowToast.getTextOfLatestToast());
			// After every failure the single "kept" row is still there, so a failed refresh
			// deletes nothing.
			Cursor c = resolver.query(RssContract.ENTRIES_URI, null, "channel_id = 7", null, null);
			assertEquals(1, c.getCount());
			c.moveToFirst();
			assertEquals("kept", column(c, "title"));
			c.close();
		}
	}

	@Test
	public void writerJoinsLinksOnTheBases() {
		// Channel 9 is used only here, so the query below sees only these three rows.
		RssItemWriter writer = new RssItemWriter(resolver, 9);
		writer.setField("feed_xmlbase", "http://h/dir/feed.xml");
		writer.setField("xmlbase", "/a/");
		writer.setField("xmlbase", "b");
		writer.setField("link", "/c.html");
		writer.setField("media_link", "http://m/v.mp4");
		writer.save();
		// After reset the feed base still applies, as the third item shows, but with no item
		// xml:base "plain.html" is stored as given.
		writer.reset();
		writer.setField("link", "plain.html");
		writer.save();
		writer.reset();
		writer.setField("xmlbase", "x");
		writer.setField("media_link", "y.mp4");
		writer.setField("link", "https://s/p.html");
		writer.save();

		Cursor c = resolver.query(RssContract.ENTRIES_URI, null, "channel_id = 9", null, "_id");
		c.moveToFirst();
		assertEquals("http://h/dir/a/b/c.html", column(c, "link"));
		assertEquals("http://m/v.mp4", column(c, "media_link"));
		c.moveToNext();
		assertEquals("plain.html", column(c, "link"));
		c.moveToNext();
		assertEquals("http://h/dir/x/y.mp4", column(c, "media_link"));
		assertEquals("https://s/p.html", column(c, "link"));
		c.close();
	}
}

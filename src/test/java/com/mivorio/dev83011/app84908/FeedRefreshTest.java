package com.mivorio.dev83011.app84908;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedRefreshTest {
	private static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\""
			+ " xmlns:media=\"http://search.yahoo.com/mrss/\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\""
			+ " xmlns:yt=\"http://gdata.youtube.com/schemas/2007\"><channel><title>T</title>"
			+ "<item xml:base=\"posts/\"><title>First</title><link>/first.html</link>"
			+ "<pubDate>Tue, 03 Jun 2008 11:05:30 +0200</pubDate>"
			+ "<content:encoded><![CDATA[<p>Hello <b>world</b></p>]]></content:encoded>"
			+ "<media:thumbnail url=\"H/thumb.png\"/><media:group>"
			+ "<media:content url=\"H/five.mp4\" yt:format=\"5\"/><media:content url=\"H/one.3gp\" yt:format=\"1\"/>"
			+ "</media:group></item>"
			+ "<item><title>Second</title><link>H/second.html</link><media:content url=\"H/clip.mp4\"/>"
			+ "<media:group><yt:uploaded>2008-07-15T18:45:23.000Z</yt:uploaded></media:group></item>"
			+ "</channel></rss>";

	private HttpServer server;
	private String host;
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Before
	public void serve() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		host = "http://127.0.0.1:" + server.getAddress().getPort();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "png", png);
		// Not image/png: for that type the JVM's URL.getContent() gives an image producer, where
		// Android gives the InputStream that RssItemWriter casts it to.
		serve("/thumb.png", "application/octet-stream", png.toByteArray());
		serve("/dir/feed.xml", "application/rss+xml", FEED.replace("H/", host + "/").getBytes("UTF-8"));
		serve("/dir/bad.xml", "text/xml", "<rss><channel><item><title>x</title></item><item>".getBytes("UTF-8"));
		server.start();
	}

	private void serve(String path, final String type, final byte[] body) {
		server.createContext(path, exchange -> {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private RssService refresh(String url) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RssService.class)
				.putExtra(RssService.EXTRA_URL, url).putExtra(RssService.EXTRA_CHANNEL_ID, 7L);
		RssService service = Robolectric.buildService(RssService.class, intent).create().startCommand(0, 1).get();
		service.worker.shutdown();
		assertTrue(service.worker.awaitTermination(20, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
		return service;
	}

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
		store(7, "stale");
		store(8, "other channel");
		RssService service = refresh(host + "/dir/feed.xml");

		Cursor c = resolver.query(RssContract.ENTRIES_URI, null, "channel_id = ?", new String[] { "7" }, "_id");
		assertEquals(2, c.getCount());
		c.moveToFirst();
		assertEquals("First", column(c, "title"));
		assertEquals(host + "/dir/posts/first.html", column(c, "link"));
		assertEquals("2008-06-03T09:05:30Z", column(c, "pubdate"));
		assertEquals("Hello world", column(c, "summary"));
		assertEquals(host + "/five.mp4", column(c, "media_link"));
		assertEquals(host + "/thumb.png", column(c, "thumb"));
		InputStream thumb = resolver.openInputStream(RssContract.ENTRIES_URI.buildUpon().appendPath(column(c, "_id")).build());
		assertTrue(thumb.read(new byte[16]) > 0);
		// Not closed: closing a ParcelFileDescriptor's stream under Robolectric needs
		// --add-opens java.base/java.io, which the test JVM is not given.
		c.moveToNext();
		assertEquals(host + "/second.html", column(c, "link"));
		assertEquals(host + "/clip.mp4", column(c, "media_link"));
		assertEquals("2008-07-15T18:45:23Z", column(c, "pubdate"));
		c.close();
		c = resolver.query(RssContract.ENTRIES_URI, null, "channel_id = 8", null, null);
		assertEquals(1, c.getCount());
		c.close();

		assertEquals(RssService.ACTION_DONE, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void failedRefreshToastsAndKeepsTheEntries() throws Exception {
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		closed.close();
		store(7, "kept");
		String[][] failures = {
				{ "http://127.0.0.1:" + closed.getLocalPort() + "/feed.xml", "Could not reach the feed" },
				{ host + "/dir/missing.xml", "The feed server answered 404" },
				{ host + "/dir/bad.xml", "The feed could not be read" } };
		for (String[] failure : failures) {
			refresh(failure[0]);
			assertEquals(failure[1], ShadowToast.getTextOfLatestToast());
			Cursor c = resolver.query(RssContract.ENTRIES_URI, null, "channel_id = 7", null, null);
			assertEquals(1, c.getCount());
			c.moveToFirst();
			assertEquals("kept", column(c, "title"));
			c.close();
		}
	}

	@Test
	public void writerJoinsLinksOnTheBases() {
		RssItemWriter writer = new RssItemWriter(resolver, 9);
		writer.setField("feed_xmlbase", "http://h/dir/feed.xml");
		writer.setField("xmlbase", "/a/");
		writer.setField("xmlbase", "b");
		writer.setField("link", "/c.html");
		writer.setField("media_link", "http://m/v.mp4");
		writer.save();
		writer.reset();
		writer.setField("link", "plain.html");
		writer.save();
		writer.reset();
		writer.setField("xmlbase", "x");
		writer.setField("media_link", "y.mp4");
		writer.save();

		Cursor c = resolver.query(RssContract.ENTRIES_URI, null, "channel_id = 9", null, "_id");
		c.moveToFirst();
		assertEquals("http://h/dir/a/b/c.html", column(c, "link"));
		assertEquals("http://m/v.mp4", column(c, "media_link"));
		c.moveToNext();
		assertEquals("plain.html", column(c, "link"));
		c.moveToNext();
		assertEquals("http://h/dir/x/y.mp4", column(c, "media_link"));
		c.close();
	}
}

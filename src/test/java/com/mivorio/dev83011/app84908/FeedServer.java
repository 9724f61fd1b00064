/*
 * Provides the feed tests' HTTP server and a way to run RssService to completion. The constructor
 * binds an ephemeral loopback port, builds the base URL from it, registers a blank PNG and the
 * feed with every "H/" replaced by that URL, and then starts the server. serve adds more paths and
 * still works after start, which FeedRefreshTest relies on. refresh builds and starts the service
 * under Robolectric, drains its worker executor and then the main looper, so results posted back,
 * such as toasts and broadcasts, are visible to the caller.
 */
package com.mivorio.dev83011.app84908;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;

/** The feed tests' server on 127.0.0.1: FEED at /dir/feed.xml, its thumbnail at /thumb.png. */
final class FeedServer {
	/**
	 * The first item tests an item xml:base with a relative link, a +0200 pubDate, HTML content in
	 * CDATA, a thumbnail, and a group with two formats. The second item has an absolute link, a
	 * media:content outside any group, and a date only in yt:uploaded.
	 */
	static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\""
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

	final HttpServer server;
	final String host;

	FeedServer() throws Exception {
		// Port 0 lets the system pick a free port. A backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		host = "http://127.0.0.1:" + server.getAddress().getPort();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A new TYPE_INT_RGB image is 120 by 90 with all pixels zero, which is enough to give the
		// thumbnail a non-empty body.
		ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "png", png);
		// Not image/png: for that type the JVM's URL.getContent() gives an image producer, where
		// Android gives the InputStream that RssItemWriter casts it to.
		serve("/thumb.png", "application/octet-stream", png.toByteArray());
		serve("/dir/feed.xml", "application/rss+xml", FEED.replace("H/", host + "/").getBytes("UTF-8"));
		server.start();
	}

	/**
	 * Each call adds one context; HttpServer throws if the path is already registered. Every
	 * request under the path gets 200, the given Content-Type and the whole body, with its exact
	 * length declared.
	 */
	void serve(String path, final String type, final byte[] body) {
		server.createContext(path, exchange -> {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
	}

	/** Runs RssService on the intent and waits until its worker and the main looper are done. */
	static RssService refresh(Intent intent) throws Exception {
		// startCommand(0, 1) passes flags 0 and start id 1.
		RssService service = Robolectric.buildService(RssService.class, intent).create().startCommand(0, 1).get();
		// shutdown still runs the tasks already queued but accepts no new ones, and
		// awaitTermination waits up to 20 seconds for them.
		service.worker.shutdown();
		assertTrue(service.worker.awaitTermination(20, TimeUnit.SECONDS));
		// Runs what the worker posted to the main thread, such as the done broadcast and any
		// toast.
		shadowOf(Looper.getMainLooper()).idle();
		return service;
	}
}

/*
 * Tests the app's web pages from a table: each row of PAGES names a page activity, the
 * WebViewClient class it must install and a boolean resource that decides whether web links leave
 * the app. open builds a page from the same intent the app would send, and web returns the shadow
 * of its WebView. The tests read that shadow's recorded loads, client, reload count and download
 * listener. Page callbacks and link clicks are driven by calling the client directly.
 */
package com.mivorio.dev83011.app84908;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
	/**
	 * Asset pages load ASSETS plus their simple class name plus .html; for example, Html4643 loads
	 * ASSETS + "Html4643.html".
	 */
	static final String ASSETS = "file:///android_asset/pages/";
	static final String LINK = "http://news.example/entry";
	static final Object[][] PAGES = {
		{ Custompage33907.class, Custompage33907Client.class, R.bool.Custompage33907_open_links_externally },
		{ Custompage33982.class, Custompage33982Client.class, R.bool.Custompage33982_open_links_externally },
		{ Custompage34134.class, Custompage34134Client.class, R.bool.Custompage34134_open_links_externally },
		{ Custompage34153.class, Custompage34153Client.class, R.bool.Custompage34153_open_links_externally },
		{ Html4643.class, Html4643Client.class, R.bool.Html4643_open_links_in_browser },
		{ HtmlPageHostAlt.class, HtmlPageHostAltClient.class, R.bool.HtmlPageHostAlt_open_links_in_browser },
		{ HtmlPageHostOther.class, HtmlPageHostOtherClient.class, R.bool.HtmlPageHostOther_open_links_in_browser },
	};

	/** Opens a page as the app does: the launcher's plain intent, or the reader's with the entry. */
	static Activity open(Class page) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
		// Both reader pages get the link, but only HtmlPageHostAlt also gets content. It shows
		// that markup with the link as its base URL, while HtmlPageHostOther loads the link
		// itself, as the first test asserts.
		if (page == HtmlPageHostAlt.class || page == HtmlPageHostOther.class) {
			intent.putExtra("link", LINK);
		}
		if (page == HtmlPageHostAlt.class) {
			intent.putExtra("content", "<p>Entry</p>");
		}
		return (Activity) Robolectric.buildActivity(page, intent).setup().get();
	}

	static ShadowWebView web(Activity page) {
		return shadowOf((WebView) page.findViewById(R.id.webView));
	}

	@Test
	public void eachPageShowsItsContentWithItsClientAndReloadsWhenLoaded() {
		for (Object[] row : PAGES) {
			Class cls = (Class) row[0];
			Activity page = open(cls);
			ShadowWebView web = web(page);
			if (cls == HtmlPageHostAlt.class) {
				assertEquals(LINK, web.getLastLoadDataWithBaseURL().baseUrl);
				assertEquals("<p>Entry</p>", web.getLastLoadDataWithBaseURL().data);
			} else if (cls == HtmlPageHostOther.class) {
				assertEquals(LINK, web.getLastLoadedUrl());
			} else {
				assertEquals(ASSETS + cls.getSimpleName() + ".html", web.getLastLoadedUrl());
			}
			WebViewClient client = web.getWebViewClient();
			assertEquals(row[1], client.getClass());

			RoboMenu menu = new RoboMenu(page);
			page.onCreateOptionsMenu(menu);
			RoboMenuItem reload = (RoboMenuItem) menu.findItem(R.id.reload);
			View progress = page.findViewById(R.id.progress);
			WebView view = (WebView) page.findViewById(R.id.webView);
			// After onPageStarted, the progress view shows and a reload click is ignored (0
			// reloads); after onPageFinished, it hides and the next click reloads once, so the
			// order of these steps matters.
			client.onPageStarted(view, LINK, null);
			assertEquals(cls.getSimpleName(), View.VISIBLE, progress.getVisibility());
			reload.click();
			assertEquals(0, web.getReloadInvocations());
			client.onPageFinished(view, LINK);
			assertEquals(View.GONE, progress.getVisibility());
			reload.click();
			assertEquals(1, web.getReloadInvocations());
		}
	}

	@Test
	public void eachClientRoutesLinksByKindAndByThePagesSetting() {
		Application app = RuntimeEnvironment.getApplication();
		for (Object[] row : PAGES) {
			Activity page = open((Class) row[0]);
			WebView view = (WebView) page.findViewById(R.id.webView);
			WebViewClient client = web(page).getWebViewClient();
			// The page's own setting gives the expected route for the http link below.
			boolean external = page.getResources().getBoolean((Integer) row[2]);

			// A tel: link is consumed (true) and opens the dialer; the next three schemes each
			// start a VIEW intent carrying the exact URL, and their return value is not checked.
			assertTrue(client.shouldOverrideUrlLoading(view, "tel:5550100"));
			assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
			for (String url : new String[] { "mailto:a@b.example", "geo:0,0", "market://details?id=x" }) {
				client.shouldOverrideUrlLoading(view, url);
				Intent viewer = shadowOf(app).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, viewer.getAction());
				assertEquals(url, viewer.getDataString());
			}

			// An asset link stays in the WebView: nothing is started and the view loads it.
			client.shouldOverrideUrlLoading(view, ASSETS + "Html4643.html");
			assertNull(shadowOf(app).getNextStartedActivity());
			assertEquals(ASSETS + "Html4643.html", web(page).getLastLoadedUrl());

			String http = "http://www.appbuilder.example/";
			client.shouldOverrideUrlLoading(view, http);
			Intent browser = shadowOf(app).getNextStartedActivity();
			// External pages start a browser and keep showing the asset page; other pages start
			// nothing and load the link in place.
			assertEquals(external, browser != null);
			assertEquals(external ? ASSETS + "Html4643.html" : http, web(page).getLastLoadedUrl());
			if (external) {
				assertEquals(http, browser.getDataString());
				// With no browser installed the link stays in the page
				shadowOf(app).checkActivities(true);
				client.shouldOverrideUrlLoading(view, http);
				assertEquals(http, web(page).getLastLoadedUrl());
				// Checking goes back off, so the next rows' intents start without needing a
				// matching activity.
				shadowOf(app).checkActivities(false);
			}
		}
	}

	@Test
	public void downloadOpensAViewerForItsTypeElseTheBrowser() {
		Application app = RuntimeEnvironment.getApplication();
		Custompage33907 page = (Custompage33907) open(Custompage33907.class);
		String url = "http://www.appbuilder.example/files/brochure.pdf";
		// The arguments are URL, user agent, content disposition, MIME type and length; with
		// checking off, the typed VIEW intent starts as it is.
		web(page).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 100);
		Intent viewer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("application/pdf", viewer.getType());
		assertEquals(url, viewer.getDataString());

		// No viewer of PDFs, but a browser
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		ComponentName browserApp = new ComponentName("browser", "browser.Browser");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browserApp);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browserApp, web);
		shadowOf(app).checkActivities(true);
		web(page).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 100);
		Intent browser = shadowOf(app).getNextStartedActivity();
		assertNull(browser.getType());
		assertEquals(url, browser.getDataString());
	}
}

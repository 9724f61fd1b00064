package com.mivorio.dev83011.app84908;

import android.os.Bundle;
import android.view.MenuItem;

/**
 * 	In-app viewer of an RSS entry's content: the HTML in the extra "content", read against the
 * 	entry's address in the extra "link"
 */
public class HtmlPageHostAlt extends WebPage {
	/**
	 * 	Told by the client when a page starts and finishes loading - this page itself
	 */
	PageLoadListener pageLoadListener = this;

	/**
	 * 	Whether web links open in the browser rather than in this page
	 */
	boolean openLinksInBrowser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openLinksInBrowser = getResources().getBoolean(R.bool.HtmlPageHostAlt_open_links_in_browser);
		webView.setWebViewClient(new HtmlPageHostAltClient(this));
		webView.loadDataWithBaseURL(getIntent().getStringExtra("link"), getIntent().getStringExtra("content"), "text/html", "utf-8", null);
	}

	@Override
	MenuItem.OnMenuItemClickListener createReloadListener() {
		return new HtmlPageHostAltReloadListener(this);
	}
}

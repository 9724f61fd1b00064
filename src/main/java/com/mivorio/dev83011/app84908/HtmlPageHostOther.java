package com.mivorio.dev83011.app84908;

import android.os.Bundle;
import android.view.MenuItem;

/**
 * 	In-app viewer of an RSS entry's web page, its address in the extra "link"
 */
public class HtmlPageHostOther extends WebPage {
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
		openLinksInBrowser = getResources().getBoolean(R.bool.HtmlPageHostOther_open_links_in_browser);
		webView.setWebViewClient(new HtmlPageHostOtherClient(this));
		webView.loadUrl(getIntent().getStringExtra("link"));
	}

	@Override
	MenuItem.OnMenuItemClickListener createReloadListener() {
		return new HtmlPageHostOtherReloadListener(this);
	}
}

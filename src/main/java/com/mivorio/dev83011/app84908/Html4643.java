package com.mivorio.dev83011.app84908;

import android.os.Bundle;
import android.view.MenuItem;

/**
 * 	Web page showing its own HTML from the assets
 */
public class Html4643 extends WebPage {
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
		openLinksInBrowser = getResources().getBoolean(R.bool.Html4643_open_links_in_browser);
		webView.setWebViewClient(new Html4643Client(this));
		webView.loadUrl("file:///android_asset/pages/Html4643.html");
	}

	@Override
	MenuItem.OnMenuItemClickListener createReloadListener() {
		return new Html4643ReloadListener(this);
	}
}

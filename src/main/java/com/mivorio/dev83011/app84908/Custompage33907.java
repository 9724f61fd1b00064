package com.mivorio.dev83011.app84908;

import android.os.Bundle;
import android.view.MenuItem;

/**
 * 	Web page showing its own HTML from the assets
 */
public class Custompage33907 extends WebPage {
	/**
	 * 	Whether web links open in the browser rather than in this page
	 */
	boolean openLinksExternally;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openLinksExternally = getResources().getBoolean(R.bool.Custompage33907_open_links_externally);
		webView.setWebViewClient(new Custompage33907Client(this));
		webView.setDownloadListener(new ExternalDownloadListener(this));
		webView.loadUrl("file:///android_asset/pages/Custompage33907.html");
	}

	@Override
	MenuItem.OnMenuItemClickListener createReloadListener() {
		return new Custompage33907ReloadListener(this);
	}
}

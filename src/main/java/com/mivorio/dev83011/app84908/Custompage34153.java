package com.mivorio.dev83011.app84908;

import android.os.Bundle;
import android.view.MenuItem;

/**
 * 	Web page showing its own HTML from the assets
 */
public class Custompage34153 extends WebPage {
	/**
	 * 	Told by the client when a page starts and finishes loading - this page itself
	 */
	LoadStateListener loadListener = this;

	/**
	 * 	Whether web links open in the browser rather than in this page
	 */
	boolean openLinksExternally;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openLinksExternally = getResources().getBoolean(R.bool.Custompage34153_open_links_externally);
		webView.setWebViewClient(new Custompage34153Client(this));
		webView.loadUrl("file:///android_asset/pages/Custompage34153.html");
	}

	@Override
	MenuItem.OnMenuItemClickListener createReloadListener() {
		return new Custompage34153ReloadListener(this);
	}
}

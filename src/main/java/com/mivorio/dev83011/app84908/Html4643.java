package com.mivorio.dev83011.app84908;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

/**
 * 	Web page showing its own HTML from the assets
 */
public class Html4643 extends Activity implements PageLoadListener {
	WebView webView;

	/**
	 * 	Told by the client when a page starts and finishes loading - this page itself
	 */
	PageLoadListener pageLoadListener;

	/**
	 * 	Whether web links open in the browser rather than in this page
	 */
	boolean openLinksInBrowser;

	View progressView;

	/**
	 * 	The 'Reload' menu item, enabled only when the page has loaded
	 */
	MenuItem reloadItem;

	boolean pageLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_page);
		openLinksInBrowser = getResources().getBoolean(R.bool.Html4643_open_links_in_browser);
		progressView = findViewById(R.id.progress);
		pageLoadListener = this;
		// The client syncs cookies when a page finishes, which needs the sync manager made first
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new HtmlPageClient(this));
		webView.loadUrl("file:///android_asset/pages/Html4643.html");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		reloadItem = menu.add(Menu.NONE, R.id.reload, Menu.NONE, R.string.reload);
		reloadItem.setOnMenuItemClickListener(new HtmlReloadMenuListener(this));
		reloadItem.setEnabled(pageLoaded);
		return true;
	}

	@Override
	public void setPageLoaded(boolean loaded) {
		pageLoaded = loaded;
		if (reloadItem != null) {
			reloadItem.setEnabled(loaded);
		}
	}

	void onPageLoadStarted() {
		progressView.setVisibility(View.VISIBLE);
	}

	void onPageLoadFinished() {
		progressView.setVisibility(View.GONE);
	}
}

package com.mivorio.dev83011.app84908;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

/**
 * 	What the web pages share: a web view with a spinner over it while a page loads, and a 'Reload'
 * 	menu item that is enabled only when the page has loaded
 */
abstract class WebPage extends Activity implements PageLoadListener, LoadStateListener {
	WebView webView;

	/**
	 * 	The 'Reload' menu item, null until the options menu is made
	 */
	MenuItem reloadControl;

	/**
	 * 	From the end of a load to the start of the next
	 */
	boolean pageLoaded;

	View progressView;

	/**
	 * 	Makes the web view - the page then sets its client and loads its content
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_page);
		progressView = findViewById(R.id.progress);
		// The clients sync cookies when a page finishes, which needs the sync manager made first
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView);
	}

	/**
	 * 	The page's own listener for its 'Reload' item
	 */
	abstract MenuItem.OnMenuItemClickListener createReloadListener();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		reloadControl = menu.add(Menu.NONE, R.id.reload, Menu.NONE, R.string.reload);
		reloadControl.setOnMenuItemClickListener(createReloadListener());
		reloadControl.setEnabled(pageLoaded);
		return true;
	}

	void showProgress() {
		pageLoaded = false;
		progressView.setVisibility(View.VISIBLE);
	}

	void hideProgress() {
		pageLoaded = true;
		progressView.setVisibility(View.GONE);
	}

	/**
	 * 	The same, under the names that the clients of the load-listener pages call
	 */
	void onPageLoadStarted() {
		showProgress();
	}

	void onPageLoadFinished() {
		hideProgress();
	}

	/**
	 * 	The load-listener pages are their own listener: 'Reload' is enabled only while a page has loaded
	 */
	@Override
	public void setPageLoaded(boolean loaded) {
		onLoadStateChanged(loaded);
	}

	@Override
	public void onLoadStateChanged(boolean loaded) {
		if (reloadControl != null) {
			reloadControl.setEnabled(loaded);
		}
	}
}

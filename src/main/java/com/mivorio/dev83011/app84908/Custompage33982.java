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
public class Custompage33982 extends Activity {
	WebView webView;

	/**
	 * 	The 'Reload' menu item, null until the options menu is made - the client disables it while a page loads
	 */
	MenuItem reloadControl;

	/**
	 * 	Whether web links open in the browser rather than in this page
	 */
	boolean openLinksExternally;

	View progressView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_page);
		openLinksExternally = getResources().getBoolean(R.bool.Custompage33982_open_links_externally);
		progressView = findViewById(R.id.progress);
		// The client syncs cookies when a page finishes, which needs the sync manager made first
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new WebClientTwo(this));
		webView.loadUrl("file:///android_asset/pages/Custompage33982.html");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		reloadControl = menu.add(Menu.NONE, R.id.reload, Menu.NONE, R.string.reload);
		reloadControl.setOnMenuItemClickListener(new ReloadMenuListenerTwo(this));
		return true;
	}

	void showProgress() {
		progressView.setVisibility(View.VISIBLE);
	}

	void hideProgress() {
		progressView.setVisibility(View.GONE);
	}
}

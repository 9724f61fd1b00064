package com.mivorio.dev83011.app84908;

import android.app.Activity;
import android.view.MenuItem;
import android.webkit.WebView;

// SKELETON (Pages issue)
public class Custompage33907 extends Activity {
	WebView webView;
	MenuItem reloadControl;
	boolean openLinksExternally;
	void showProgress() {}
	void hideProgress() {}
}

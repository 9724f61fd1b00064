package com.mivorio.dev83011.app84908;

import android.app.Activity;
import android.webkit.WebView;

// SKELETON (Pages issue)
public class HtmlPageHostAlt extends Activity {
	WebView webView;
	PageLoadListener pageLoadListener;
	boolean openLinksInBrowser;
	void onPageLoadStarted() {}
	void onPageLoadFinished() {}
}

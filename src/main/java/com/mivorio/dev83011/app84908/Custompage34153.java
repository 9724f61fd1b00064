package com.mivorio.dev83011.app84908;

import android.app.Activity;
import android.webkit.WebView;

// SKELETON (Pages issue)
public class Custompage34153 extends Activity {
	WebView webView;
	LoadStateListener loadListener;
	boolean openLinksExternally;
	void onPageLoadStarted() {}
	void onPageLoadFinished() {}
}

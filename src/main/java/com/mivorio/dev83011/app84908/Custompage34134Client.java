package com.mivorio.dev83011.app84908;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class Custompage34134Client extends WebViewClient {

	/**
	 * 	Parent page - used for managing the progress view
	 */
	final Custompage34134 page;

	
	/***
	 * 	Last loaded or launched URL
	 */
	String lastUrl = "";

	
	/**
	 * 	Sole constructor
	 * 
	 * @param page Parent web view page
	 */
	Custompage34134Client(Custompage34134 page) {
		super();
		this.page = page;
	}

	/**
	 * 	Notification that the page has begun loading 
	 */
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap finishedIcon) {
		// Reload is disabled until onPageFinished re-enables it. The control may be null.
		if (page.reloadControl != null) { page.reloadControl.setEnabled(false); }
		page.showProgress();
	}

	/**
	 * 	Notification that the page has finished loading 
	 */
	@Override
	public final void onPageFinished(WebView view, String url) {
		// CookieSyncManager.getInstance needs createInstance to have run first, or it throws.
		page.hideProgress();
		// Persist cookies
		CookieSyncManager.getInstance().sync();
		if (page.reloadControl != null) { page.reloadControl.setEnabled(true); }
	}
	/**
	 * 	Notification that a resource is being loaded
	 */
	@Override
	public final void onLoadResource (WebView view, String url) {
	}
	/**
	 * 	Notification of a load error
	 */
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}
	/**
	 * 	Passes the request on to the default handling
	 */
	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		// The default returns null, meaning the web view fetches the resource itself.
		return super.shouldInterceptRequest(view, url);
	}
	/**
	 * 	URL load override where we can forward to the activity handler
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Open the dialer for tel: URLs
        if (url.startsWith("tel:")) {
        	// These scheme tests run before openLinksExternally, so these URLs go to intents
        	// regardless of that setting. startsWith is case-sensitive.
        	try {
        		// ACTION_DIAL prefills the dialer without placing a call. If it fails, the URL
        		// loads in the web view.
        		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        		page.startActivity(intent);
        		lastUrl = url;
        	} catch (Exception e) {
        		view.loadUrl(url);
        		lastUrl = url;
        	}
        }
        // Forward mailto:, geo: and market:// URLs to an intent
        else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
        	try {
        		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        		page.startActivity(intent);
        		lastUrl = url;
        	} catch (Exception e) {
        		view.loadUrl(url);
        		lastUrl = url;
        	}
    	}
    	else if (page.openLinksExternally) {
            // Forward any links to an external browser Activity
            try {
                // Assets are always loaded in the web view
                if (URLUtil.isAssetUrl(url)) {
                    // Asset pages are kept in the web view even when links open externally.
                    view.loadUrl(url);
                    lastUrl = url;
                } else {
                    // Open in an external browser
                    try {
                        // Only ActivityNotFoundException is handled here. Other exceptions reach
                        // the outer catch, which also loads in the web view.
                        BrowserUtil.openUrl(view.getContext(), url);
                        lastUrl = url;

                    } catch (ActivityNotFoundException anfe) {
                    	// If no browser, load in the web view
                        view.loadUrl(url);
                        lastUrl = url;
                    }
                }
            } catch (Exception e) {
                view.loadUrl(url);
                lastUrl = url;
            }
    	} else {
            // Load in the web view
			view.loadUrl(url);
			lastUrl = url;
        }
        // Always true, so the web view never loads a URL itself. Every branch must load or hand
        // off the URL and set lastUrl.
        return true;
	}
}

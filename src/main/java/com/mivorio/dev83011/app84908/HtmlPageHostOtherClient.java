/*
 * Connects an HtmlPageHostOther host to its WebView's navigation events. The host's start and
 * finish hooks run on each page load. The pageLoadListener flag goes false at the start and true
 * at the finish, after a cookie sync is requested. shouldOverrideUrlLoading claims every link and
 * sends it to the dialer, a viewing app, a browser, or back into the WebView.
 */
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

final class HtmlPageHostOtherClient extends WebViewClient {
	final HtmlPageHostOther host;
	/**
	 * Set to each url that shouldOverrideUrlLoading handles, whichever route it takes.
	 */
	String lastUrl="";
	
	HtmlPageHostOtherClient(HtmlPageHostOther hostInstance) { host = hostInstance; }


	@Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The listener is optional, so it is checked for null at both start and finish.
        if(host.pageLoadListener != null) {
        	host.pageLoadListener.setPageLoaded(false);
        }
        host.onPageLoadStarted();
    }
    
    @Override
    public final void onPageFinished(WebView view, String url) {
        host.onPageLoadFinished();
        CookieSyncManager.getInstance().sync();
        if(host.pageLoadListener != null) {
        	host.pageLoadListener.setPageLoaded(true);
        }
    }
    
    @Override
    public final void onLoadResource(WebView view, String url) {
    }
    
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    	if(url.startsWith("tel:")) {
        	try {
        		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        		host.startActivity(intent);
        		lastUrl = url;
        	}
        	catch(Exception ex) {
        		view.loadUrl(url);
        		lastUrl = url;
        	}
    	}
    	else if(url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
        	try {
        		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                host.startActivity(intent);
                lastUrl = url;
        	}
        	catch(Exception ex) {
        		view.loadUrl(url);
        		lastUrl = url;
        	}
    	}
    	else {
    		if(host.openLinksInBrowser) {
    			try {
    	    		// Bundled asset urls stay in the WebView rather than going to a browser.
    	    		if(URLUtil.isAssetUrl(url)) {
    	    			view.loadUrl(url);
    	    			lastUrl = url;
    	    		}
    	    		else {
    	    			// Fall back to the web view when no browser can handle the link
    	    			try {
		            		BrowserUtil.openUrl(view.getContext(), url);
		            		lastUrl = url;
    	    			}
    	    			catch(ActivityNotFoundException ex) {
    	    				view.loadUrl(url);
                    		lastUrl = url;
    	    			}
    	    		}
	            }
    	        catch(Exception ex) {
    	        	view.loadUrl(url);
    	        	lastUrl = url;
    	        }
    		}
    		else {
    			view.loadUrl(url);
    			lastUrl = url;
    		}
    	}
        // Every branch returns true, so navigation is always handled here.
        return true;
    }
}

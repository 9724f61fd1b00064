/*
 * Handles a Custompage34153 page's WebView events. Load start and finish are reported to the page
 * and to its optional loadListener. Dial, mail, map and store links go to other apps. Other links
 * open in an external browser when the page's openLinksExternally is set. Everything else,
 * including any link whose handoff fails, loads in the same WebView, and lastUrl records each
 * handled URL.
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

final class Custompage34153Client extends WebViewClient {
    final Custompage34153 page;
    /**
     * Last URL passed through shouldOverrideUrlLoading; it stays empty until the first navigation.
     */
    String lastUrl = "";

    Custompage34153Client(Custompage34153 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (page.loadListener != null) {
            // false signals that loading has begun; onPageFinished later reports true.
            page.loadListener.onLoadStateChanged(false);
        }

        page.onPageLoadStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        page.onPageLoadFinished();

        // sync cookies to storage
        CookieSyncManager.getInstance().sync();

        if (page.loadListener != null) {
            page.loadListener.onLoadStateChanged(true);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // tel: links open the dialer with the number filled in; if that activity cannot start, the
        // WebView tries to load the URL itself.
        if ( url.startsWith("tel:") ) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                page.startActivity(intent);
                lastUrl = url;
            } catch(Exception e) {
                view.loadUrl(url);
                lastUrl = url;
            }
        } else if ( url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://") ) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                page.startActivity(intent);
                lastUrl = url;
            } catch(Exception e) {
                view.loadUrl(url);
                lastUrl = url;
            }
        } else if (page.openLinksExternally) {
            try {
                // Asset URLs stay in the WebView even when external links are on. Any other URL
                // goes to BrowserUtil, and falls back to the WebView if no app can handle it.
                if (!URLUtil.isAssetUrl(url)) {
                    try {
                        BrowserUtil.openUrl(view.getContext(), url);
                        lastUrl = url;
                    } catch (ActivityNotFoundException e) {
                        view.loadUrl(url);
                        lastUrl = url;
                    }
                } else {
                    view.loadUrl(url);
                    lastUrl = url;
                }
            } catch (Exception e) {
                view.loadUrl(url);
                lastUrl = url;
            }
        } else {
            view.loadUrl(url);
            lastUrl = url;
        }

        // Returning true tells the WebView the navigation was handled here, so every branch above
        // must call loadUrl itself when the URL stays in-app.
        return true; // return true so that our loading is always used
    }
}

/*
 * Menu click handler that reloads the page's WebView and returns true to mark the click as
 * consumed.
 */
package com.mivorio.dev83011.app84908;

import android.view.MenuItem;

final class Custompage34153ReloadListener implements MenuItem.OnMenuItemClickListener {
    final Custompage34153 page;

    Custompage34153ReloadListener(Custompage34153 page) {
        this.page = page;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        page.webView.reload();
        return true;
    }
}

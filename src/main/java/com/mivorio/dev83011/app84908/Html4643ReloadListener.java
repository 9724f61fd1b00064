/*
 * Menu click handler that reloads the host's WebView; returning true marks the click as consumed.
 */
package com.mivorio.dev83011.app84908;

import android.view.MenuItem;

final class Html4643ReloadListener implements MenuItem.OnMenuItemClickListener {
    final Html4643 host;

    Html4643ReloadListener(Html4643 host) {
        this.host = host;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.host.webView.reload();
        return true;
    }
}

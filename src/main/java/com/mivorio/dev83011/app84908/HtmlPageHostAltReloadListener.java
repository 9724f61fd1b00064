/*
 * Reloads the host's webView when its menu item is clicked, and returns true so the click counts
 * as handled.
 */
package com.mivorio.dev83011.app84908;

import android.view.MenuItem;

final class HtmlPageHostAltReloadListener implements MenuItem.OnMenuItemClickListener {
	final HtmlPageHostAlt host;
	HtmlPageHostAltReloadListener(HtmlPageHostAlt hostInstance) { host = hostInstance; }

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		host.webView.reload();
		return true;
	}
}

/*
 * Reloads the host's webView on a menu item click and returns true, marking the click handled.
 */
package com.mivorio.dev83011.app84908;

import android.view.MenuItem;

final class HtmlPageHostOtherReloadListener implements MenuItem.OnMenuItemClickListener {
	final HtmlPageHostOther host;
	HtmlPageHostOtherReloadListener(HtmlPageHostOther hostInstance) { host = hostInstance; }

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		host.webView.reload();
		return true;
	}
}

package com.mivorio.dev83011.app84908;

import android.view.MenuItem;

/**
 * 	Option menu handler for the 'Reload' menu item
 */
final class Custompage33907ReloadListener implements MenuItem.OnMenuItemClickListener {
	
	final Custompage33907 page;
	
	Custompage33907ReloadListener(Custompage33907 page) {
		this.page = page;
	}

	/**
 	 * 	{@inheritDoc}
	 */
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Returning true consumes the menu click.
		page.webView.reload();
		return true;
	}
}

package com.mivorio.dev83011.app84908;

import android.view.MenuItem;

/**
 * 	Option menu handler for the 'Reload' menu item
 */
final class Custompage33982ReloadListener implements MenuItem.OnMenuItemClickListener {
		
		final Custompage33982 page;
		
		Custompage33982ReloadListener(Custompage33982 page) {
			this.page = page;
		}
	
		/**
	 	 * 	{@inheritDoc}
		 */
		@Override
		public final boolean onMenuItemClick(MenuItem item) {
			// Returning true consumes the click, so no further menu handling runs.
			page.webView.reload();
			return true;
		}
	}

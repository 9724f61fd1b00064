package com.mivorio.dev83011.app84908;

import android.view.MenuItem;

/**
 * 	Option menu handler for the 'Reload' menu item
 */
final class Custompage34134ReloadListener implements MenuItem.OnMenuItemClickListener {
		
		final Custompage34134 page;
		
		Custompage34134ReloadListener(Custompage34134 page) {
			this.page = page;
		}
	
		/**
	 	 * 	{@inheritDoc}
		 */
		@Override
		public final boolean onMenuItemClick(MenuItem item) {
			// Returning true consumes the click.
			page.webView.reload();
			return true;
		}
	}

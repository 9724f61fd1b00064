/*
 * Menu handler that calls refreshControl.onRefresh when a refresh control exists, then forces
 * activity.refresh(true) and consumes the click.
 */
package com.mivorio.dev83011.app84908;

import android.view.MenuItem;

final class MenuRefreshListener implements MenuItem.OnMenuItemClickListener {
	final Rss13055 activity;

	MenuRefreshListener( Rss13055 activity ) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick( MenuItem menuItem ) {
		if ( activity.refreshControl != null ) {
			activity.refreshControl.onRefresh();
		}
		activity.refresh( true );
		return true;
	}
}

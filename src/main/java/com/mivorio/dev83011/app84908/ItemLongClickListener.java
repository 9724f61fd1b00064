/*
 * Sends the long-pressed list position to the activity and returns true, which marks the long
 * click as consumed.
 */
package com.mivorio.dev83011.app84908;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final Rss13055 activity;

	ItemLongClickListener( Rss13055 activity ) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick( AdapterView adapterView, View view, int position, long id ) {
		activity.onListItemLongClick(position);
		return true;
	}
}

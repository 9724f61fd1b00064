/*
 * ListView that routes setEmptyView to its PullToRefreshListView owner, while setEmptyViewDirect
 * reaches ListView's own setEmptyView. getContextMenuInfo is redeclared as public and simply
 * returns the inherited result.
 */
package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class PullToRefreshListViewWrapper extends ListView implements ListViewCallback {
	final PullToRefreshListView owner;
	
	public PullToRefreshListViewWrapper(PullToRefreshListView pullToRefreshListView, Context context, AttributeSet attrs) {
		super(context, attrs);
		owner = pullToRefreshListView;
	}

	@Override
	public final void setEmptyView(View view) {
		owner.setEmptyView(view);
	}

	@Override
	public final void setEmptyViewDirect(View view) {
		super.setEmptyView(view);
	}

	@Override
	public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}
}

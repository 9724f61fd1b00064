package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView (PullToRefreshListViewWrapper). The layout's attributes go to
 * the inner list too; it takes android.R.id.list as its id.
 */
public class PullToRefreshListView extends PullToRefreshBase {
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final View createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new PullToRefreshListViewWrapper(this, context, attrs);
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	protected final boolean isReadyForPull() {
		ListView listView = (ListView) refreshableView;
		if (listView.getCount() == 0) {
			return true;
		}
		View first = listView.getChildAt(0);
		return listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= listView.getPaddingTop();
	}

	/**
	 * The list's setEmptyView comes here: the empty view moves in beside the list, so a pull over it
	 * refreshes too, and the list shows or hides it.
	 */
	final void setEmptyView(View emptyView) {
		if (emptyView.getParent() != refreshableViewHolder) {
			if (emptyView.getParent() != null) {
				((ViewGroup) emptyView.getParent()).removeView(emptyView);
			}
			refreshableViewHolder.addView(emptyView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		}
		((ListViewCallback) refreshableView).setEmptyViewDirect(emptyView);
	}
}

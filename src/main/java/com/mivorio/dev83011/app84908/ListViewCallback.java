package com.mivorio.dev83011.app84908;

import android.view.View;

/**
 * What PullToRefreshListView asks of its inner list: ListView's own setEmptyView.
 */
interface ListViewCallback {
	void setEmptyViewDirect(View view);
}

package com.mivorio.dev83011.app84908;

import android.app.Activity;

// SKELETON (Reader issue)
public class Rss13055 extends Activity {
	PullToRefreshListView refreshControl;
	void refresh(boolean force) {}
	void onListItemLongClick(int position) {}
}

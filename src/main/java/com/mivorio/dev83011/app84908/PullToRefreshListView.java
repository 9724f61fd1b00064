package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// SKELETON (Reader issue)
public class PullToRefreshListView extends PullToRefreshBase {
	public PullToRefreshListView(Context context, AttributeSet attrs) { super(context, attrs); }
	final void a(View emptyView) {}
}

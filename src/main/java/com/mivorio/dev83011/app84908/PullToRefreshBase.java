package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// SKELETON (Reader issue)
public abstract class PullToRefreshBase extends LinearLayout {
	public PullToRefreshBase(Context context, AttributeSet attrs) { super(context, attrs); }
	final void a(int value) {}
	public final void onRefresh() {}
}

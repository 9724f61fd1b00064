/*
 * Eases the pull-to-refresh header scroll from fromValue to toValue over about 190 ms, reposting
 * itself on the given Handler every 16 ms. The first run only records the start time; each later
 * run computes the interpolated value and passes it to owner.setHeaderScroll. Reposting ends once
 * the target is reached or stop() is called.
 */
package com.mivorio.dev83011.app84908;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class PullToRefreshScroller implements Runnable {
	private final Interpolator interpolator;
	private final int toValue;
	private final int fromValue;
	private boolean running;
	private long startTime;
	private int currentValue;
	private final Handler handler;
	final PullToRefreshBase owner;
	
	public PullToRefreshScroller(PullToRefreshBase pullToRefreshBase, Handler handler, int from, int to) {
		owner = pullToRefreshBase;
		running = true;
		startTime = -1L;
		currentValue = -1;
		this.handler = handler;
		fromValue = from;
		toValue = to;
		interpolator = new AccelerateDecelerateInterpolator();
	}
	
	@Override
	public final void run() {
		if(startTime == -1L) {
			startTime = System.currentTimeMillis();
		} else {
			// Elapsed time is mapped to 0..1000 over 190 ms and clamped at both ends; for example,
			// 95 ms gives 500.
			long normalizedTime = Math.max(Math.min(((System.currentTimeMillis() - startTime) * 1000L) / 190L, 1000L), 0L);
			int deltaValue = Math.round((fromValue - toValue) * interpolator.getInterpolation((float)normalizedTime / 1000F));
			currentValue = fromValue - deltaValue;
			owner.setHeaderScroll(currentValue);
		}
		if(running && toValue != currentValue) {
			handler.postDelayed(this, 16L);
		}
	}

	public final void stop() {
		running = false;
		handler.removeCallbacks(this);
	}
}

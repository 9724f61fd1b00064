/*
 * Sets the SlidingPanel to GONE when its animation ends, keeping a strong reference to the panel,
 * unlike HideOnAnimationEnd.
 */
package com.mivorio.dev83011.app84908;

import android.view.View;
import android.view.animation.Animation;

final class PanelHideListener implements Animation.AnimationListener {

	final SlidingPanel panel;

	PanelHideListener( SlidingPanel panel ){
		this.panel = panel;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		panel.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// nothing
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// nothing
	}
}

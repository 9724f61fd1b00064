/*
 * Animation listener that sets a view to GONE when the animation ends, and AdHelper's slide-hide
 * methods attach it.
 */
package com.mivorio.dev83011.app84908;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {

	/**
	 * Held weakly, so the listener does not keep the view alive, and a view that has already been
	 * collected is skipped.
	 */
	final WeakReference viewRef;
	final int hiddenVisibility;

	public HideOnAnimationEnd( View view ){
		viewRef = new WeakReference( view );
		hiddenVisibility = View.GONE;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		View view = (View) viewRef.get();
		if ( view != null ) {
			view.setVisibility( hiddenVisibility );
		}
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

package com.mivorio.dev83011.app84908;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * 	Utility class to delay start of a View animation
 *
 */
final class AnimationStarter implements Runnable {
	/** 
	 * 	Weak reference to target view
	*/
	private final WeakReference viewRef;
 
	/** 
	 * 	Animation to run
	*/
	private final Animation animation;

	/**
	 * 	Sole constructor
	 * 
	 * @param start Target view
	 * @param a Animation to run
	 */
 	public AnimationStarter(View start, Animation a) {
 		// Held weakly so that a delayed post does not keep a detached view alive.
 		viewRef = new WeakReference(start);
 		animation = a;
 	}
 	
 	/**
 	 * 	{@inheritDoc}
 	 */
	@Override
 	public final void run() {
 		// Make sure the view isn't hidden
        View view = (View)viewRef.get();
        Animation a = animation;
        // Skipped if the view was collected, the animation is null or the view is GONE. INVISIBLE
        // views still start it.
        if (view != null && a != null && view.getVisibility() != View.GONE) {
 	        view.startAnimation(a);
        }
 	}

}

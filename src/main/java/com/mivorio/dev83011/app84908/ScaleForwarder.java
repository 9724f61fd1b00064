/*
 * Passes each platform scale event's factor and focus point to the owner's current callback and
 * returns its result, so the callback must be set first.
 */
package com.mivorio.dev83011.app84908;

import android.view.ScaleGestureDetector;

final class ScaleForwarder extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final ScaleDetectorWrapper owner;

	ScaleForwarder( ScaleDetectorWrapper owner ) {
		this.owner = owner;
	}

	@Override
	public final boolean onScale( ScaleGestureDetector detector ) {
		ScaleCallback callback = owner.callback;
		return callback.onScale( detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY() );
	}
}

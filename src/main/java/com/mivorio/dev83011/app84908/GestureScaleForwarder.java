/*
 * Passes each scale event's factor and focus point to the owner's current callback and returns its
 * result, so a null callback throws.
 */
package com.mivorio.dev83011.app84908;

final class GestureScaleForwarder implements GestureListener {
	final GestureDetectorWrapper owner;

	GestureScaleForwarder( GestureDetectorWrapper owner ) {
		this.owner = owner;
	}

	@Override
	public final boolean onScale( TwoFingerGestureDetector detector ) {
		ScaleCallback callback = owner.callback;
		return callback.onScale( detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY() );
	}
}

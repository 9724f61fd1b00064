/*
 * Adapts a TwoFingerGestureDetector to GestureDetectorBase by sending touch events and the
 * in-progress query straight to it.
 */
package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.view.MotionEvent;

final class GestureDetectorWrapper extends GestureDetectorBase {

    private TwoFingerGestureDetector detector;

    /**
     * Routes scale gestures from TwoFingerGestureDetector to the callback field through a
     * GestureScaleForwarder.
     */
    public GestureDetectorWrapper( Context context ) {
        // The forwarder reads callback at every scale event, so callback can be set after
        // construction but must not be null once scaling starts.
        detector = new TwoFingerGestureDetector( context, new GestureScaleForwarder( this ) );
    }

	@Override
	public final boolean onTouchEvent( MotionEvent event ) {
		return detector.onTouchEvent( event );
	}

	@Override
	public final boolean isInProgress() {
		return detector.isInProgress();
	}
 
}

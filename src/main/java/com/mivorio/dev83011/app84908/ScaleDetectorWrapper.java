/*
 * Adapts the platform ScaleGestureDetector to GestureDetectorBase, and ScaleForwarder carries its
 * scale events to the shared callback.
 */
package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

final class ScaleDetectorWrapper extends GestureDetectorBase {

    private ScaleGestureDetector detector;

    public ScaleDetectorWrapper( Context context ) {
        detector = new ScaleGestureDetector( context, new ScaleForwarder( this ) );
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

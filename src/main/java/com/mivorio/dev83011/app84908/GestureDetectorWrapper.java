package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.view.MotionEvent;

final class GestureDetectorWrapper extends GestureDetectorBase {

    private GestureDetector2 detector;

    /**
     * Routes scale gestures from GestureDetector2 to the callback field through a
     * GestureScaleForwarder.
     */
    public GestureDetectorWrapper( Context context ) {
    	new GestureListener();
        detector = new GestureDetector2( context, new GestureScaleForwarder( this ) );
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

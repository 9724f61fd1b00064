package com.mivorio.dev83011.app84908;

import android.view.MotionEvent;

/**
 * Common type for touch-gesture detectors whose scale events go to the shared callback field.
 */
public abstract class GestureDetectorBase {
	ScaleCallback callback;

	public abstract boolean isInProgress();

	public abstract boolean onTouchEvent( MotionEvent event );
}

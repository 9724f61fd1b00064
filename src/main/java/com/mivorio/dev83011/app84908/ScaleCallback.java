package com.mivorio.dev83011.app84908;

/**
 * Receives each scale step. The return value tells the detector whether the step was handled.
 */
public interface ScaleCallback {
	/** 
	 * @param scaleFactor Scale factor
	 * @param focusX X Position of the focus
	 * @param focusY Y Position of the focus
	 */
	boolean onScale( float scaleFactor, float focusX, float focusY );
}

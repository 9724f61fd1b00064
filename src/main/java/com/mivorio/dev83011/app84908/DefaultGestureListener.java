package com.mivorio.dev83011.app84908;

/**
 * Default implementation of {@link GestureListener}.
 * {@link GestureListener#onScale(TwoFingerGestureDetector)} returns {@code true} by default
 * to indicate that the gesture was handled.
 */
public class DefaultGestureListener implements GestureListener {

    /**
     * {@inheritDoc}
     */
    public boolean onScale(TwoFingerGestureDetector detector) {
        // Returning true makes the detector reset its start event after each accepted move.
        return true;
    }

}

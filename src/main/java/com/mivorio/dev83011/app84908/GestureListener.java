package com.mivorio.dev83011.app84908;

/**
 * The listener for receiving notifications when gestures occur.
 *
 * @see DefaultGestureListener
 */
public interface GestureListener {

    /**
     * Responds to scaling events for a gesture in progress.
     * Reported by pointer motion.
     *
     * @param detector The detector reporting the event - use this to
     *                 retrieve extended info about event state.
     * @return Whether or not the detector should consider this event
     * as handled. If an event was not handled, the detector
     * will continue to accumulate movement until an event is
     * handled.
     */
    boolean onScale(TwoFingerGestureDetector detector);

}

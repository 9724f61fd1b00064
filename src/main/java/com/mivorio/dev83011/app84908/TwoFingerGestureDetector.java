package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Detects gestures that involve two or more fingers on a touch screen.
 */
public final class TwoFingerGestureDetector {

    private Context context;
    private GestureListener listener;
    private float maxX, maxY;
    private boolean edgeTouched;    // set while a pointer is within the edge slop of the screen
    private float edgeSlop;

    /**
     * Creates a detector that reports gestures to the supplied listener.
     *
     * @param listener the listener
     */
    public TwoFingerGestureDetector(Context context, GestureListener listener) {
        // The edge slop is in pixels, scaled for the screen density.
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        edgeSlop = vc.getScaledEdgeSlop();
    }

    /**
     * Processes a touch event.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        // getAction() keeps the pointer index bits. The POINTER constants match pointer index 0
        // and the _2_ constants match index 1, so only the first two pointers are recognised.
        int action = event.getAction();

        // While a gesture is in progress, CANCEL or a lifted pointer ends it, and MOVE reports
        // scaling.
        if (inProgress) {
            switch (action) {
                case MotionEvent.ACTION_CANCEL: {
                    reset();
                }
                break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_POINTER_2_UP: {
                    updateState(event);
                    // Set focus point to the remaining finger
                    int pointerIndex = ((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                    // Focus goes to the pointer that stays: index 1 if index 0 lifted, otherwise
                    // index 0.
                    focusX = event.getX(pointerIndex == 0 ? 1 : 0);
                    focusY = event.getY(pointerIndex == 0 ? 1 : 0);
                    // reset clears inProgress but leaves focusX and focusY, so the focus set just
                    // above can still be read.
                    reset();
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    // Example for the pressure check: a summed pressure of 1.0 at the start and
                    // 0.6 now gives 0.6, below 0.67, so the listener is not called.
                    updateState(event);
                    // Only accept the event if the relative pressure is above
                    // a threshold.
                    if (currPressure / startPressure > PRESSURE_THRESHOLD &&
                            listener.onScale(this)) {
                        // startEvent moves forward only when the listener handles the move.
                        // Otherwise movement accumulates: with a start span of 100, an unhandled
                        // move at 120 and then 150 reports a scale of 1.5.
                        startEvent.recycle();
                        startEvent = MotionEvent.obtain(event);
                    }
                }
                break;
            }
        } else {
            // A gesture can only begin when a second pointer goes down. The screen bounds minus
            // the edge slop are read again each time, so a change in display size is picked up.
            if ((action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_2_DOWN) && event.getPointerCount() >= 2) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                maxX = metrics.widthPixels - edgeSlop;
                maxY = metrics.heightPixels - edgeSlop;

                // reset recycles any earlier events before the new startEvent is obtained, and
                // updateState reads startEvent, so the order matters.
                reset();

                startEvent = MotionEvent.obtain(event);

                this.timeDelta = 0;
                updateState(event);

                float edgeSlop = this.edgeSlop;
                float maxX = this.maxX;
                float maxY = this.maxY;

                float rawTouch = event.getRawX();
                float rawTouchY = event.getRawY();

                float curTouch = pointerSumX(event);
                float curTouchY = pointerSumY(event);

                boolean rawTouchInZone = false;
                if (rawTouch < edgeSlop || rawTouchY < edgeSlop || rawTouch > maxX || rawTouchY > maxY) {
                    rawTouchInZone = true;
                }
                boolean curTouchInZone = false;
                if (curTouch < edgeSlop || curTouchY < edgeSlop || curTouch > maxX || curTouchY > maxY) {
                    curTouchInZone = true;
                }

                // Both positions near an edge: there is no usable focus (-1). One near an edge:
                // focus goes to the other pointer. Neither: the gesture starts.
                if (rawTouchInZone && curTouchInZone) {
                    focusX = -1;
                    focusY = -1;
                    edgeTouched = true;
                } else if (rawTouchInZone) {
                    focusX = event.getX( 1);
                    focusY = event.getY( 1);
                    edgeTouched = true;
                } else if (curTouchInZone) {
                    focusX = event.getX( 0);
                    focusY = event.getY( 0);
                    edgeTouched = true;
                } else {
                    inProgress = true;
                }
            } else if (edgeTouched && (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_2_UP)) {
                int pointerIndex = ((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                focusX = event.getX(pointerIndex == 0 ? 1 : 0);
                focusY = event.getY(pointerIndex == 0 ? 1 : 0);
                // One finger is left, so no two-finger gesture can start from this one.
                edgeTouched = false;
            } else if (edgeTouched && action == MotionEvent.ACTION_CANCEL) {
                reset();
            } else if (edgeTouched && action == MotionEvent.ACTION_MOVE) {
                float edgeSlop = this.edgeSlop;
                float maxX = this.maxX;
                float maxY = this.maxY;

                float rawTouch = event.getRawX();
                float rawTouchY = event.getRawY();

                float curTouch = pointerSumX(event);
                float curTouchY = pointerSumY(event);

                boolean rawTouchInZone = false;
                if (rawTouch < edgeSlop || rawTouchY < edgeSlop || rawTouch > maxX || rawTouchY > maxY) {
                    rawTouchInZone = true;
                }
                boolean curTouchInZone = false;
                if (curTouch < edgeSlop || curTouchY < edgeSlop || curTouch > maxX || curTouchY > maxY) {
                    curTouchInZone = true;
                }

                if (rawTouchInZone && curTouchInZone) {
                    focusX = -1;
                    focusY = -1;
                } else if (rawTouchInZone) {
                    focusX = event.getX(1);
                    focusY = event.getY(1);
                } else if (curTouchInZone) {
                    focusX = event.getX(0);
                    focusY = event.getY(0);
                } else {
                    edgeTouched = false;
                    inProgress = true;
                }
            }
        }
        // Every event is reported as consumed.
        return true;
    }

    /**
     * Returns pointer 1's x plus pointer 0's getX minus getRawX. Example: getX 40, getRawX 100 and
     * getX(1) 300 give 240. The event needs at least two pointers.
     */
    private static float pointerSumX(MotionEvent m) {
        float sum = m.getX();
        float sumRaw = m.getRawX();
        return sum - sumRaw + m.getX( 1);
    }

    private static float pointerSumY(MotionEvent m) {
        float sum = m.getY();
        float sumRaw = m.getRawY();
        return sum - sumRaw + m.getY( 1);
    }

    /**
     * startEvent must be set, and both events need at least two pointers. The cached span and
     * scale are set to -1 so the getters compute them again.
     */
    private void updateState(MotionEvent event) {
        if (prevEvent != null) {
            prevEvent.recycle();
        }
        prevEvent = MotionEvent.obtain(event);

        currSpan = -1;
        startSpan = -1;
        scale = -1;

        MotionEvent e1 = startEvent;
        MotionEvent e2 = event;

        final float e1f0x = e1.getX( 0);
        final float e1f0y = e1.getY( 0);
        final float e1f1x = e1.getX( 1);
        final float e1f1y = e1.getY( 1);
        final float e2f0x = e2.getX( 0);
        final float e2f0y = e2.getY( 0);
        final float e2f1x = e2.getX( 1);
        final float e2f1y = e2.getY( 1);

        final float cx = e2f1x - e2f0x;
        final float cy = e2f1y - e2f0y;
        startDx = e1f1x - e1f0x;
        startDy = e1f1y - e1f0y;
        currDx = cx;
        currDy = cy;
        // Focus is the midpoint of the two current pointers. Example: x values of 100 and 300 give
        // focusX 200.
        focusX = e2f0x + cx * 0.5f;
        focusY = e2f0y + cy * 0.5f;
        timeDelta = e2.getEventTime() - e1.getEventTime();

        // The first two pointers' pressures are summed for the ratio test against
        // PRESSURE_THRESHOLD.
        currPressure = e2.getPressure( 0) + e2.getPressure( 1);
        startPressure = e1.getPressure( 0) + e1.getPressure( 1);
    }

    private void reset() {
        if (startEvent != null) {
            startEvent.recycle();
            startEvent = null;
        }
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        edgeTouched = false;
        inProgress = false;
    }

    /**
     * Returns {@code true} if a two-finger gesture is in progress.
     *
     * @return {@code true} if a two-finger gesture is in progress, {@code false} otherwise.
     */
    public final boolean isInProgress() {
        return inProgress;
    }

    /**
     * Returns the X coordinate of the current gesture's focal point.
     * <p>If {@link #isInProgress()} would return false, the result of this
     * function is undefined.
     *
     * @return the X coordinate of the current gesture's focal point
     */
    public final float getFocusX() {
        return focusX;
    }

    /**
     * Returns the Y coordinate of the current gesture's focal point.
     * <p>If {@link #isInProgress()} would return false, the result of this
     * function is undefined.
     *
     * @return the Y coordinate of the current gesture's focal point
     */
    public final float getFocusY() {
        return focusY;
    }

    /**
     * Returns the distance between the two pointers of the current event.
     *
     * @return the distance between the two pointers of the current event
     */
    public final float getCurrentSpan() {
        // -1 means not yet computed. Example: dx 30 and dy 40 give a span of 50.
        if (currSpan == -1) {
            final float cx = currDx;
            final float cy = currDy;
            currSpan = (float) Math.sqrt(cx * cx + cy * cy);
        }
        return currSpan;
    }

    /**
     * Returns the distance between the two pointers at the start of the gesture.
     *
     * @return the distance between the two pointers at the start of the gesture
     */
    public final float getStartSpan() {
        if (startSpan == -1) {
            final float cx = startDx;
            final float cy = startDy;
            startSpan = (float) Math.sqrt(cx * cx + cy * cy);
        }
        return startSpan;
    }

    /**
     * Return the scaling factor from the start event to the current
     * event. This value is defined as
     * ({@link #getCurrentSpan()} / {@link #getStartSpan()}).
     *
     * @return the scaling factor from the start event to the current event
     */
    public final float getScaleFactor() {
        if (scale == -1) {
            // Example: a start span of 100 and a current span of 150 give 1.5. A start span of 0
            // gives Infinity or NaN under float division.
            scale = getCurrentSpan() / getStartSpan();
        }
        return scale;
    }

    /**
     * MotionEvent for current gesture.
     */
    private MotionEvent prevEvent;

    /**
     * Whether a two-finger gesture is in progress.
     */
    private boolean inProgress;

    /**
     * X coordinate of current gesture's focal point.
     */
    private float focusX;

    /**
     * Y coordinate of current gesture's focal point.
     */
    private float focusY;

    /**
     * Current pressure.
     */
    private float currPressure;

    /**
     * Initial pressure.
     */
    private float startPressure;

    /**
     * Current scaling factor.
     */
    private float scale;

    /**
     * X delta for current event.
     */
    private float currDx;

    /**
     * Y delta for current event.
     */
    private float currDy;

    /**
     * Time between the start event and the current event.
     */
    private long timeDelta;

    /**
     * Current pinch span.
     */
    private float currSpan;

    /**
     * X delta at start of gesture.
     */
    private float startDx;

    /**
     * Y delta at start of gesture.
     */
    private float startDy;

    /**
     * Initial event span.
     */
    private float startSpan;

    /**
     * MotionEvent detailing the initial touch.
     */
    private MotionEvent startEvent;

    /**
     * Minimum ratio of current to initial pressure for a move to be reported.
     */
    private static final float PRESSURE_THRESHOLD = 0.67f;
}

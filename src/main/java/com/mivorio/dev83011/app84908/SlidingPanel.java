/*
 * A LinearLayout panel that slides up into view at the bottom of a RelativeLayout parent, and
 * slides down while fading when closed. setOpen is the one entry point: it does nothing when the
 * state is unchanged and animates only when asked. The open flag is saved with the view state, and
 * restoring applies it without animation.
 */
package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    private int duration;
    private boolean open = false;
    /**
     * Fade played together with the slide when closing; loaded from R.anim.fade.
     */
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        duration = 300;

        // The duration attribute is the animation's length in milliseconds; 300 is used when it is
        // absent.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        duration = t.getInt(R.styleable.SlidingPanel_duration, 300);
        t.recycle();

        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setOpen(boolean bVisible, boolean bAnimate) {
        // Repeated calls with the same state return early, so no animation restarts.
        if (bVisible != open) {

            Rect r = new Rect();
            // Checked before any change. A panel not currently on screen is hidden at once instead
            // of animated out.
            boolean bViewIsVisible = getLocalVisibleRect(r);

            Animation a = null;
            AnimationSet s = new AnimationSet(true);
            // open changes before any animation runs, so state saved mid-animation reflects the
            // target state.
            open = bVisible;
            if (open) {
                // alter layout params to show near bottom of parent
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Replaces the layout params with full width, wrap height and bottom alignment,
                // which requires the parent to be a RelativeLayout.
                setLayoutParams(params);

                // display panel
                setVisibility(View.VISIBLE);
                if ( bAnimate ) {
                    // Slides up from one panel height below its place. For example, a 120 px panel
                    // starts 120 px down and ends at 0.
                    a = new TranslateAnimation(
                        0,
                        0,
                        getHeight(),
                        0);
                }
            } else {
                if ( bAnimate && bViewIsVisible) {
                    a = new TranslateAnimation(
                        0,
                        0,
                        0,
                        getHeight());
                    // Visibility is not changed on this path, so the panel stays visible during
                    // the slide; hideListener is attached for the animation's end.
                    a.setAnimationListener(hideListener);
                    s.addAnimation(fadeAnimation);
                } else {
                    setVisibility(View.GONE);
                }
            }
            // The set's duration applies to every child, including the fade. An accelerate factor
            // of 1.0 gives a plain quadratic ease-in.
            if ( bAnimate && a != null ) {
                s.addAnimation(a);
                s.setDuration(duration);
                s.setInterpolator(new AccelerateInterpolator(1.0f));

                startAnimation(s);
            }
        }
    }

    Animation.AnimationListener hideListener = new PanelHideListener(this);

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // Stored as 1 for open and 0 for closed.
        state.value = open ? 1 : 0;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Applied without animation; setOpen returns early if the panel already has that state.
        setOpen(savedState.value == 1, false);
    }

    /**
     * Carries the open flag as an int after the superclass state. writeToParcel and the Parcel
     * constructor must write and read in the same order.
     */
    static class SavedState extends View.BaseSavedState {
        int value;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            value = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(value);
        }

        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    }

}

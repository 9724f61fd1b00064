package com.mivorio.dev83011.app84908;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state holding one int, read back in the same order writeToParcel writes it.
 */
class SlidingPanel$SavedState extends View.BaseSavedState {
    int value;

    SlidingPanel$SavedState(Parcel in) {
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

/*
 * Pairs a tracker URL with an integer offset, so trackers can be ordered by offset and passed
 * between Android components in a Parcel. compareTo orders by offset alone. The Parcel form is the
 * base tracker fields followed by the offset.
 */
package com.soltebex.sdk.perf.vast.util;

import android.os.Parcel;
import android.os.Parcelable;

public class MNGAbsoluteProgress extends MNGTracker implements Comparable<MNGAbsoluteProgress>, Parcelable {


    private int offset;

    /**
     * Reads the base tracker fields first and then the offset, matching the order writeToParcel
     * writes them.
     */
    protected MNGAbsoluteProgress(Parcel in) {
        super(in);
        offset = in.readInt();
    }

    @Override
    public int compareTo(MNGAbsoluteProgress object) {
        int otherOffset = object.getOffset();
        int thisOffset = this.getOffset();
        // Gives a negative, zero or positive result from the offset difference: offsets 3000 and
        // 5000 give -2000, so the first sorts earlier.
        return thisOffset - otherOffset;
    }

    public int getOffset() {
        return offset;
    }

    public MNGAbsoluteProgress(String url, int offset) {
        super(url);
        this.offset = offset;
    }


    public static final Creator<MNGAbsoluteProgress> CREATOR = new Creator<MNGAbsoluteProgress>() {
        @Override
        public MNGAbsoluteProgress[] newArray(int size) {
            return new MNGAbsoluteProgress[size];
        }

        @Override
        public MNGAbsoluteProgress createFromParcel(Parcel in) {
            return new MNGAbsoluteProgress(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(offset);
    }

}

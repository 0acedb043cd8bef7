/*
 * Pairs a tracker URL with a float fraction of playback, so fractional trackers can be sorted and
 * sent through a Parcel. Ordering uses the fraction alone. The Parcel form is the base tracker
 * fields followed by the fraction.
 */
package com.soltebex.sdk.perf.vast.util;

import android.os.Parcel;
import android.os.Parcelable;

public class MNGFractionalProgress extends MNGTracker implements Comparable<MNGFractionalProgress>, Parcelable {

    /**
     * The field is public and non-final, so it can change after a list has been sorted. compareTo
     * reads it fresh on each call.
     */
    public float fraction;

    /**
     * Reads the base fields before the fraction, mirroring writeToParcel.
     */
    protected MNGFractionalProgress(Parcel in) {
        super(in);
        fraction = in.readFloat();
    }

    public static final Creator<MNGFractionalProgress> CREATOR = new Creator<MNGFractionalProgress>() {
        @Override
        public MNGFractionalProgress[] newArray(int size) {
            return new MNGFractionalProgress[size];
        }

        @Override
        public MNGFractionalProgress createFromParcel(Parcel in) {
            return new MNGFractionalProgress(in);
        }
    };

    @Override
    public int compareTo(MNGFractionalProgress mngFractionalProgress) {
        float fraction = mngFractionalProgress.getFraction();
        // Both floats widen to double for Double.compare, which orders 0.25 before 0.5 and returns
        // 0 for equal fractions.
        return Double.compare(this.getFraction(), fraction);
    }

    public float getFraction() {
        return fraction;
    }

    public MNGFractionalProgress(String url, float fraction) {
        super(url);
        this.fraction = fraction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MNGFractionalProgress{" +
                "mFraction=" + fraction +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(fraction);
    }
}

/*
 * Pairs a tracker URL with a fraction and orders these trackers by that fraction, so a list can be
 * sorted from the smallest fraction up. The base tracker fields go into the Parcel first and the
 * float follows.
 */
package com.soltebex.sdk.vast.util;

import android.os.Parcel;
import android.os.Parcelable;

public class MNGFractionalProgress extends MNGTracker implements Parcelable, Comparable {
    public float fraction;

    @Override
    public int compareTo(Object another) {
        // Casts without a check, so any other class throws ClassCastException.
        return compareFraction((MNGFractionalProgress) another);
    }

    public MNGFractionalProgress(String url, float fraction) {
        super(url);
        this.fraction = fraction;
    }

    public float getFraction() {
        return fraction;
    }

    public int compareFraction(MNGFractionalProgress other) {
        // The floats are widened to double and compared with Double.compare. For example, 0.25
        // against 0.5 returns a negative value. NaN sorts after every other value, and -0.0 sorts
        // before 0.0.
        return Double.compare(this.getFraction(), other.getFraction());
    }

    @Override
    public String toString() {
        return "MNGFractionalProgress{" +
                "mFraction=" + fraction +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields to match the constructor below, which calls super(in)
        // before reading the float.
        dest.writeFloat(fraction);
    }

    protected MNGFractionalProgress(Parcel in) {
        super(in);
        fraction = in.readFloat();
    }

    public static final Parcelable.Creator<MNGFractionalProgress> CREATOR = new Parcelable.Creator<MNGFractionalProgress>() {
        @Override
        public MNGFractionalProgress createFromParcel(Parcel source) {
            return new MNGFractionalProgress(source);
        }

        @Override
        public MNGFractionalProgress[] newArray(int size) {
            return new MNGFractionalProgress[size];
        }
    };
}

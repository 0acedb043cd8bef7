/*
 * Pairs a tracker URL with a whole-number offset and orders these objects by that offset, so a
 * list of them sorts from the smallest offset up. It travels through a Parcel with the base
 * tracker fields written first and the offset after them.
 */
package com.soltebex.sdk.vast.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class MNGAbsoluteProgress extends MNGTracker implements Parcelable, Comparable {
    private int offset;

    @Override
    public int compareTo(@NonNull Object another) {
        // Casts without checking the type, so comparing against any other class throws
        // ClassCastException.
        return compareOffset((MNGAbsoluteProgress) another);
    }

    public MNGAbsoluteProgress(String url, int offset) {
        super(url);
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public int compareOffset(@NonNull MNGAbsoluteProgress another) {
        // The sign of the difference gives the order: offsets 5000 and 2000 return 3000, so this
        // one sorts after the other.
        return this.getOffset() - another.getOffset();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must be written after the base fields because the Parcel constructor reads super(parcel)
        // first and then this int.
        dest.writeInt(offset);
    }

    protected MNGAbsoluteProgress(Parcel parcel) {
        super(parcel);
        offset = parcel.readInt();
    }

    public static final Parcelable.Creator<MNGAbsoluteProgress> CREATOR = new Parcelable.Creator<MNGAbsoluteProgress>() {
        @Override
        public MNGAbsoluteProgress createFromParcel(Parcel source) {
            return new MNGAbsoluteProgress(source);
        }

        @Override
        public MNGAbsoluteProgress[] newArray(int size) {
            return new MNGAbsoluteProgress[size];
        }
    };
}

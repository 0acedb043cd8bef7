/*
 * Represents one tracking URL with two flags: whether it has fired and whether it may fire again.
 * It is the base of the progress trackers, whose Parcel code writes and reads these fields before
 * their own.
 */
package com.soltebex.sdk.perf.vast.util;

import android.os.Parcel;
import android.os.Parcelable;

public class MNGTracker implements Parcelable {

    protected String url;
    /**
     * Starts false in every constructor except the Parcel one. markTracked is the only setter, and
     * nothing here resets it.
     */
    private boolean tracked;
    private boolean repeatable;

    /**
     * Reads the URL, the tracked flag and the repeatable flag in writeToParcel's order. Subclasses
     * call this first and then read their own field.
     */
    protected MNGTracker(Parcel in) {
        url = in.readString();
        tracked = in.readByte() != 0;
        repeatable = in.readByte() != 0;
    }

    public static final Creator<MNGTracker> CREATOR = new Creator<MNGTracker>() {
        @Override
        public MNGTracker[] newArray(int size) {
            return new MNGTracker[size];
        }

        @Override
        public MNGTracker createFromParcel(Parcel in) {
            return new MNGTracker(in);
        }
    };

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isRepeatable() {
        return this.repeatable;
    }

    public boolean isTracked() {
        return this.tracked;
    }

    public void markTracked() {
        this.tracked = true;
    }

    public MNGTracker(String url) {
        this.url = url;
    }

    /**
     * The one-argument constructor leaves repeatable false.
     */
    public MNGTracker(String url, boolean repeatable) {
        this(url);
        this.repeatable = repeatable;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MNGTracker{" +
                "mTrackingUrl='" + url + '\'' +
                ", mTracked=" + tracked +
                ", mIsRepeatable=" + repeatable +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as bytes, 1 for true and 0 for false. The reader maps any nonzero byte
        // back to true.
        dest.writeString(url);
        dest.writeByte((byte) (tracked ? 1 : 0));
        dest.writeByte((byte) (repeatable ? 1 : 0));
    }
}

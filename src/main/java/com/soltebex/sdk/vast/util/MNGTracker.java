/*
 * Holds a tracking URL with two flags: whether it has already been fired, and whether it may fire
 * more than once. Subclasses extend it with an offset or a fraction, and they parcel the base
 * fields first and then their own. The tracked flag is also kept across parcelling.
 */
package com.soltebex.sdk.vast.util;

import android.os.Parcel;
import android.os.Parcelable;

public class MNGTracker implements Parcelable {
    /**
     * Protected so subclasses can read it directly, and it can be replaced later through setUrl.
     */
    protected String url;
    private boolean tracked;
    private boolean repeatable;

    /**
     * repeatable and tracked both start false here.
     */
    public MNGTracker(String url) {
        this.url = url;
    }

    public MNGTracker(String url, boolean repeatable) {
        this(url);
        this.repeatable = repeatable;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
    /**
     * One-way: the shown code has no way to clear the flag once set.
     */
    public void markTracked() {
        tracked = true;
    }

    public boolean isTracked() {
        return tracked;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is URL, tracked, repeatable. Subclasses call this first and append their own
        // fields, and their Parcel constructors read in the same order through super(in).
        dest.writeString(url);
        dest.writeByte((byte) (tracked ? 1 : 0));
        dest.writeByte((byte) (repeatable ? 1 : 0));
    }

    protected MNGTracker(Parcel in) {
        url = in.readString();
        tracked = in.readByte() != 0;
        repeatable = in.readByte() != 0;
    }

    @Override
    public String toString() {
        return "MNGTracker{" +
                "mTrackingUrl='" + url + '\'' +
                ", mTracked=" + tracked +
                ", mIsRepeatable=" + repeatable +
                '}';
    }

    public static final Parcelable.Creator<MNGTracker> CREATOR = new Parcelable.Creator<MNGTracker>() {
        @Override
        public MNGTracker createFromParcel(Parcel source) {
            return new MNGTracker(source);
        }

        @Override
        public MNGTracker[] newArray(int size) {
            return new MNGTracker[size];
        }
    };
}

/*
 * Holds one companion ad: its size, an image resource, a click-through URL and two lists of
 * tracker URLs, one for clicks and one for creative views. Tracker lists can grow after
 * construction through the add methods, and toString prints every tracker URL for logging.
 * Instances cross process or component boundaries as Parcelables, writing and reading their fields
 * in the same fixed order.
 */
package com.soltebex.sdk.vast.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MNGCompanionAdConfiguration implements Parcelable {
    private final int width;
    private final int height;
    private final MNGResource resource;
    private final String clickThroughUrl;
    private final List<MNGTracker> clickTrackers;
    private final List<MNGTracker> creativeViewTrackers;

    public MNGCompanionAdConfiguration(int width,
                                       int height,
                                       MNGResource resource, String clickThrough,
                                       List<MNGTracker> clickTrackers,
                                       List<MNGTracker> creativeViewTrackers) {
        this.width = width;
        this.height = height;
        this.resource = resource;
        clickThroughUrl = clickThrough;
        // Both lists are kept as given, not copied, so the caller and this object share them.
        this.clickTrackers = clickTrackers;
        // The add methods call addAll on these lists, so a list passed in must be mutable. An
        // unmodifiable or fixed-size list makes them throw UnsupportedOperationException.
        this.creativeViewTrackers = creativeViewTrackers;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public MNGResource getResource() {
        return resource;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public List<MNGTracker> getClickTrackers() {
        return clickTrackers;
    }

    public List<MNGTracker> getCreativeViewTrackers() {
        return creativeViewTrackers;
    }

    /**
     * Appends to the stored list in place, so the change is also visible to anyone else holding
     * that list.
     */
    public void addCreativeViewTrackers(List<MNGTracker> creativeViewTrackers) {
        this.creativeViewTrackers.addAll(creativeViewTrackers);
    }

    public void addClickTrackers(List<MNGTracker> clickTrackers) {
        this.clickTrackers.addAll(clickTrackers);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n MNGCompanionAdConfiguration [mClickTrackers=");
        // Every URL, the last one included, is followed by the " ,  " separator.
        for (MNGTracker clickTracker : clickTrackers) {
            sb.append(clickTracker.getUrl());
            sb.append(" ,  ");
        }
        sb.append("\n mCreativeViewTrackers=");
        for (MNGTracker creativeViewTracker : creativeViewTrackers) {
            sb.append(creativeViewTracker.getUrl());
            sb.append(" ,  ");
        }
        sb.append("\n mWidthDP=");
        sb.append(width);
        sb.append("\n mHeightDP=");
        sb.append(height);
        sb.append("\n mResource=");
        // Calls toString on the resource directly, so a null resource throws NullPointerException
        // here.
        sb.append(resource.toString());
        sb.append("\n mClickThroughUrl=");
        sb.append(clickThroughUrl);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order width, height, resource, URL, click trackers, creative-view trackers must
        // match the Parcel constructor exactly, since a Parcel is read back by position.
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeParcelable(this.resource, flags);
        dest.writeString(this.clickThroughUrl);
        // writeList writes each tracker as a Parcelable value, so subclasses such as the progress
        // trackers keep their own type when read back.
        dest.writeList(this.clickTrackers);
        dest.writeList(this.creativeViewTrackers);
    }

    protected MNGCompanionAdConfiguration(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.resource = in.readParcelable(MNGResource.class.getClassLoader());
        this.clickThroughUrl = in.readString();
        // A new ArrayList is created before readList fills it, so unparcelled instances always
        // have mutable lists that the add methods can extend.
        this.clickTrackers = new ArrayList<MNGTracker>();
        in.readList(this.clickTrackers, MNGTracker.class.getClassLoader());
        this.creativeViewTrackers = new ArrayList<MNGTracker>();
        in.readList(this.creativeViewTrackers, MNGTracker.class.getClassLoader());
    }

    public static final Parcelable.Creator<MNGCompanionAdConfiguration> CREATOR = new Parcelable.Creator<MNGCompanionAdConfiguration>() {
        @Override
        public MNGCompanionAdConfiguration createFromParcel(Parcel source) {
            return new MNGCompanionAdConfiguration(source);
        }

        @Override
        public MNGCompanionAdConfiguration[] newArray(int size) {
            return new MNGCompanionAdConfiguration[size];
        }
    };
}

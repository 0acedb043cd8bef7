/*
 * Holds one companion ad's size, image resource, click-through URL and two lists of trackers, and
 * converts it to and from a Parcel. The constructor stores the given lists themselves, and the add
 * methods append to those same list objects, so the lists are shared with whoever built the
 * configuration. writeToParcel and the Parcel constructor must keep the same field order: width,
 * height, resource, click-through URL, click trackers, then creative-view trackers.
 */
package com.soltebex.sdk.perf.vast.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MNGCompanionAdConfiguration implements Parcelable {

    private final int width;
    private final int height;
    private final MNGResource resource;
    private final String clickThroughUrl;
    private final List clickTrackers;
    private final List creativeViewTrackers;

    public MNGCompanionAdConfiguration(int width, int height, MNGResource resource, String clickThroughUrl, List clickTrackers, List creativeViewTrackers) {
        this.width = width;
        this.height = height;
        this.resource = resource;
        this.clickThroughUrl = clickThroughUrl;
        this.clickTrackers = clickTrackers;
        this.creativeViewTrackers = creativeViewTrackers;
    }

    /**
     * Appends to the list object held since construction, so the change shows through
     * getClickTrackers and in every other reference to that list.
     */
    public void addClickTrackers(List trackers) {
        clickTrackers.addAll(trackers);
    }

    public List getClickTrackers() {
        return this.clickTrackers;
    }

    public void addCreativeViewTrackers(List trackers) {
        creativeViewTrackers.addAll(trackers);
    }

    public List getCreativeViewTrackers() {
        return this.creativeViewTrackers;
    }

    public int getHeight() {
        return height;
    }
    public MNGResource getResource() {
        return resource;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing either side alone
     * shifts every later read.
     */
    protected MNGCompanionAdConfiguration(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        resource = in.readParcelable(MNGResource.class.getClassLoader());
        clickThroughUrl = in.readString();
        // readList fills an existing list, so a new ArrayList is created first. The lists rebuilt
        // here are therefore mutable ArrayLists whatever list type the sender held.
        clickTrackers = new ArrayList();
        // writeList records each element's class, so readList can rebuild MNGTracker subclasses
        // through the given class loader.
        in.readList(clickTrackers, MNGTracker.class.getClassLoader());
        creativeViewTrackers = new ArrayList();
        in.readList(creativeViewTrackers, MNGTracker.class.getClassLoader());

    }

    public static final Creator<MNGCompanionAdConfiguration> CREATOR = new Creator<MNGCompanionAdConfiguration>() {
        @Override
        public MNGCompanionAdConfiguration[] newArray(int size) {
            return new MNGCompanionAdConfiguration[size];
        }

        @Override
        public MNGCompanionAdConfiguration createFromParcel(Parcel in) {
            return new MNGCompanionAdConfiguration(in);
        }
    };

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append("\n MNGCompanionAdConfiguration")
                .append(" [")
                .append("mClickTrackers=");
        // Casts each element to MNGTracker, so toString succeeds only when every element of both
        // lists is an MNGTracker or a subclass of it.
        for (MNGTracker click : (List<MNGTracker>) clickTrackers) {
            stringBuilder.append(click.getUrl()).append(" ,  ");
        }
        stringBuilder.append("\n mCreativeViewTrackers=");
        for (MNGTracker create : (List<MNGTracker>)creativeViewTrackers) {
            stringBuilder.append(create.getUrl()).append(" ,  ");
        }
        stringBuilder.append("\n mWidthDP=").append(width)
                .append("\n mHeightDP=").append(height)
                .append("\n mResource=").append(resource.toString())
                .append("\n mClickThroughUrl=").append(clickThroughUrl)
                .append("]");
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        // writeParcelable writes the resource's class name before its fields, which lets
        // readParcelable pick MNGResource.CREATOR on the receiving side.
        dest.writeParcelable(resource, flags);
        dest.writeString(clickThroughUrl);
        dest.writeList(clickTrackers);
        dest.writeList(creativeViewTrackers);

    }
}

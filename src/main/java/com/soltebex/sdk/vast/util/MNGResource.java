/*
 * Builds and carries a companion image resource: a URL, a resource kind, a creative kind and a
 * size. The static create method turns a static resource into an image resource, and only when its
 * creative type is one of the listed image MIME types. Enums are stored in a Parcel as ordinals,
 * with -1 standing for null.
 */
package com.soltebex.sdk.vast.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

import vast.VastStaticResource;

public class MNGResource implements Parcelable {

    /**
     * Returns null unless all of these hold: the kind is STATIC_RESOURCE, the URI and the creative
     * type are non-null, and the type is exactly "image/jpeg", "image/png" or "image/gif". For
     * example, "image/png" yields an IMAGE resource and "image/webp" yields null. creativeResource
     * itself must not be null.
     */
    public static MNGResource create(VastStaticResource creativeResource,
                                     ResourceType resourceType,
                                     int widthDP,
                                     int heightDP) {
        String resource = creativeResource.getUri();
        String creativeType = creativeResource.getCreativeType();
        // ResourceType has only STATIC_RESOURCE, so the first test rejects only a null
        // resourceType.
        if (!(resourceType == ResourceType.STATIC_RESOURCE
                && resource != null
                && creativeType != null
                && supportedImageTypes.contains(creativeType))) {
            return null;
        }
        return new MNGResource(resource, resourceType, CreativeType.IMAGE, widthDP, heightDP);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public enum CreativeType {
        IMAGE
    }

    public enum ResourceType {
        STATIC_RESOURCE
    }

    private final static List<String> supportedImageTypes = Arrays.asList("image/jpeg",
            "image/png",
            "image/gif");
    private String url;
    private ResourceType resourceType;
    private CreativeType creativeType;
    private int width;
    private int height;

    public MNGResource(String mResource, ResourceType mResourceType, CreativeType mCreativeType, int mWidthDP, int mHeightDP) {
        url = mResource;
        resourceType = mResourceType;
        creativeType = mCreativeType;
        width = mWidthDP;
        height = mHeightDP;
    }

    public String getUrl() {
        return url;
    }

    public ResourceType getResourceType() {
        return resourceType;
    }

    public CreativeType getCreativeType() {
        return creativeType;
    }

    @Override
    public String toString() {
        return "MNGResource [mResource=" + url + ", mType=" + resourceType + ", mCreativeType=" + creativeType + ", mWidthDP=" + width + ", mHeightDP=" + height + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // A null enum is written as -1. Otherwise its ordinal is written, so the reader's enum
        // must declare its constants in the same order.
        dest.writeInt(this.resourceType == null ? -1 : this.resourceType.ordinal());
        dest.writeInt(this.creativeType == null ? -1 : this.creativeType.ordinal());
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected MNGResource(Parcel in) {
        this.url = in.readString();
        int tmpMNGResourceType = in.readInt();
        // -1 maps back to null. Any other number indexes values(), and an out-of-range number
        // throws ArrayIndexOutOfBoundsException.
        this.resourceType = tmpMNGResourceType == -1 ? null : ResourceType.values()[tmpMNGResourceType];
        int tmpMNGCreativeType = in.readInt();
        this.creativeType = tmpMNGCreativeType == -1 ? null : CreativeType.values()[tmpMNGCreativeType];
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<MNGResource> CREATOR = new Parcelable.Creator<MNGResource>() {
        @Override
        public MNGResource createFromParcel(Parcel source) {
            return new MNGResource(source);
        }

        @Override
        public MNGResource[] newArray(int size) {
            return new MNGResource[size];
        }
    };
}

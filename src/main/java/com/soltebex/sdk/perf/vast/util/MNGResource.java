/*
 * Holds an image resource's URL, type, creative type and size, and moves it through a Parcel with
 * the enums stored as ordinals. create is the filtering entry point: it builds a resource from a
 * static resource only when the type and MIME type qualify, and otherwise returns null, so callers
 * must check the result. Each enum has one value, so every non-null resource built by create is a
 * STATIC_RESOURCE with the IMAGE creative type.
 */
package com.soltebex.sdk.perf.vast.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

import vast.VastStaticResource;

/**
 * Holds the image resource of a {@link MNGCompanionAdConfiguration}.
 */
public class MNGResource implements Parcelable {

    private static final List IMAGE_MIME_TYPES = Arrays.asList("image/jpeg", "image/png", "image/gif");

    private String url;
    private ResourceType type;
    private CreativeType creativeType;
    private int width;
    private int height;

    protected MNGResource(Parcel in) {
        url = in.readString();
        int tmpType = in.readInt();
        // -1 marks a null enum, and any other value indexes values(), so ordinal 0 becomes
        // STATIC_RESOURCE. Reordering the enum constants changes this mapping.
        type = tmpType == -1 ? null : ResourceType.values()[tmpType];
        int tmpCreativeType = in.readInt();
        creativeType = tmpCreativeType != -1 ? CreativeType.values()[tmpCreativeType] : null;
        width = in.readInt();
        height = in.readInt();
    }

    public static MNGResource create(VastStaticResource staticResource, ResourceType type, int width, int height) {
        String url = staticResource.getUri();
        String creativeTypeString = staticResource.getCreativeType();

        // Any failed check returns null: a type other than STATIC_RESOURCE, a missing URL or
        // creative type, or a MIME type outside the three image types. So image/svg+xml yields
        // null, as does image/JPEG, because contains is case-sensitive.
        if (type != ResourceType.STATIC_RESOURCE || url == null || creativeTypeString == null || !IMAGE_MIME_TYPES.contains(creativeTypeString)) {
            return null;
        }

        // Every MIME type accepted above is an image type, so the creative type is fixed rather
        // than derived from the string.
        MNGResource.CreativeType creativeType = CreativeType.IMAGE;

        return new MNGResource(url, type, creativeType, width, height);
    }

    public enum ResourceType {
        STATIC_RESOURCE
    }

    public enum CreativeType {
        IMAGE
    }

    public String getUrl() {
        return this.url;
    }

    public ResourceType getType() {
        return this.type;
    }

    public MNGResource(String url, ResourceType type, CreativeType creativeType, int width, int height) {
        this.url = url;
        this.type = type;
        this.creativeType = creativeType;
        this.width = width;
        this.height = height;
    }

    public CreativeType getCreativeType() {
        return this.creativeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MNGResource [");
        builder.append("mResource=").append(this.url).append(", ");
        builder.append("mType=").append(this.type).append(", ");
        builder.append("mCreativeType=").append(this.creativeType).append(", ");
        builder.append("mWidthDP=").append(this.width).append(", ");
        builder.append("mHeightDP=").append(this.height).append("]");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // Writes the ordinal, or -1 for null, which is the encoding the Parcel constructor
        // expects.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeInt(creativeType == null ? -1 : creativeType.ordinal());
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<MNGResource> CREATOR = new Creator<MNGResource>() {
        @Override
        public MNGResource createFromParcel(Parcel in) {
            return new MNGResource(in);
        }

        @Override
        public MNGResource[] newArray(int size) {
            return new MNGResource[size];
        }
    };
}

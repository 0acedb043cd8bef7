/*
 * Describes one video media file read from an XML node: its width, height, MIME type, media URL
 * and whether its apiFramework marks it as VPAID. isPlayable accepts only files with a listed
 * type, a non-empty URL and positive dimensions. Parcelling keeps these five fields but not the
 * XML node.
 */
package com.soltebex.sdk.vast.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Node;

import vast.VastNode;

public class MNGMediaFile extends VastNode implements Parcelable {
    private Integer width;
    private Integer height;
    private String mediaUrl;
    private String type;
    private boolean vpaid = false;
    /**
     * Matched by exact string, so "video/MP4" or a type with parameters is not accepted.
     */
    private final static List<String> supportedMimeTypes = Arrays.asList("video/mp4",
            "video/3gpp",
            "application/javascript");

    @Override
    public int describeContents() {
        return 0;
    }

    protected MNGMediaFile(Parcel in) {
        // Objects rebuilt from a Parcel pass a null node to the base class.
        super(null);
        // readValue pairs with writeValue, so a missing width or height stays null instead of
        // becoming 0.
        width = (Integer) in.readValue(Integer.class.getClassLoader());
        height = (Integer) in.readValue(Integer.class.getClassLoader());
        mediaUrl = in.readString();
        type = in.readString();
        vpaid = in.readByte() != 0;
    }

    public MNGMediaFile(Node node) {
        super(node);
        width = getIntAttribute(node, "width");
        height = getIntAttribute(node, "height");
        type = getAttribute(node, "type");
        // Media URL is the trimmed text of the node, or null if it is blank.
        mediaUrl = getText(node);

        if (getAttribute(node, "apiFramework") != null) {
            String apiFramework = getAttribute(node, "apiFramework");
            // The match is exact and case-sensitive: only "VPAID" sets the flag, and any other
            // value leaves it false.
            if ("VPAID".equals(apiFramework)) {
                vpaid = true;
            }
        }
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    @Override
    public String toString() {
        return "MNGMediaFile [mWidthDP=" + width + ", mHeightDP=" + height
                + ", mMediaUrl=" + mediaUrl + ", mType=" + type + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(width);
        dest.writeValue(height);
        dest.writeString(mediaUrl);
        dest.writeString(type);
        dest.writeByte((byte) (vpaid ? 1 : 0));
    }

    public static final Creator<MNGMediaFile> CREATOR = new Creator<MNGMediaFile>() {
        @Override
        public MNGMediaFile createFromParcel(Parcel source) {
            return new MNGMediaFile(source);
        }

        @Override
        public MNGMediaFile[] newArray(int size) {
            return new MNGMediaFile[size];
        }
    };

    /**
     * For example, "video/mp4" with a URL and a size of 640 by 360 is playable. A null or 0 width,
     * an empty URL or "image/png" each make it not playable. The null checks run before the > 0
     * comparisons, so unboxing never meets a null.
     */
    public boolean isPlayable() {
        return supportedMimeTypes.contains(type)
                &&
                !TextUtils.isEmpty(mediaUrl)
                &&
                width != null
                && height != null
                && width > 0
                && height > 0;
    }

    public boolean isVpaid() {
        return vpaid;
    }
}

/*
 * Describes one media file of an ad, read from an XML node or restored from a Parcel: width,
 * height, MIME type, URL and whether it declares VPAID. isValid decides whether the file is
 * usable: the MIME type must be in a fixed list, the URL must be present and both dimensions must
 * be positive. On both Parcel sides the fields go in the order width, height, URL, type, then the
 * VPAID flag.
 */
package com.soltebex.sdk.perf.vast.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import vast.VastNode;

import org.w3c.dom.Node;

public class MNGMediaFile extends VastNode implements Parcelable {
    private Integer height;
    private String url;
    private String type;
    private Integer width;
    private boolean vpaid = false;

    /**
     * Matched with List.contains, so the type must equal one of these strings exactly; video/MP4
     * or video/webm would be rejected.
     */
    private static final List SUPPORTED_MIME_TYPES = Arrays.asList(new String[]{"video/mp4", "video/3gpp", "application/javascript"});

    public Integer getHeight() {
        return this.height;
    }

    public String getUrl() {
        return this.url;
    }

    public Integer getWidth() {
        return this.width;
    }

    protected MNGMediaFile(Parcel in) {
        // An instance rebuilt from a Parcel has no DOM node, so the superclass gets null and only
        // the stored fields are available.
        super(null);
        // readValue returns null when null was written, so missing dimensions stay null after the
        // round trip.
        width = (Integer) in.readValue(Integer.class.getClassLoader());
        height = (Integer) in.readValue(Integer.class.getClassLoader());
        url = in.readString();
        type = in.readString();
        vpaid = in.readByte() != 0;
    }

    public static final Creator<MNGMediaFile> CREATOR = new Creator<MNGMediaFile>() {
        @Override
        public MNGMediaFile[] newArray(int size) {
            return new MNGMediaFile[size];
        }

        @Override
        public MNGMediaFile createFromParcel(Parcel in) {
            return new MNGMediaFile(in);
        }
    };

    public boolean isValid() {
        // For example, type video/mp4 with a URL, width 640 and height 360 passes; a null or 0
        // width fails.
        if (SUPPORTED_MIME_TYPES.contains(this.type) && !TextUtils.isEmpty(this.url) && this.width != null && this.height != null && this.width > 0 && this.height > 0) {
            return true;
        }
        return false;
    }

    public boolean isVpaid() {
        return this.vpaid;
    }

    public MNGMediaFile(Node node) {
        super(node);
        this.width = this.getIntAttribute(this.node, "width");
        this.height = this.getIntAttribute(this.node, "height");
        this.type = this.getAttribute(this.node, "type");
        this.url = this.getText(this.node);
        // Only the exact value VPAID sets the flag. The field starts false, so any other
        // apiFramework value, or none, leaves it false.
        if (this.getAttribute(this.node, "apiFramework") != null && "VPAID".equals(this.getAttribute(this.node, "apiFramework"))) {
            this.vpaid = true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MNGMediaFile [");
        builder.append("mWidthDP=").append(this.width).append(", ");
        builder.append("mHeightDP=").append(this.height).append(", ");
        builder.append("mMediaUrl=").append(this.url).append(", ");
        builder.append("mType=").append(this.type).append("]");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(width);
        dest.writeValue(height);
        dest.writeString(url);
        dest.writeString(type);
        dest.writeByte((byte) (vpaid ? 1 : 0));
    }
}

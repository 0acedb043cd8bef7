/*
 * Describes a generic embed that Gson fills, stored two maps deep in Embeds.getOthers, with
 * thumbnail, provider, author, html and description fields. SerializedName binds the snake_case
 * keys, and the other fields map by field name. Each field is read only through a matching getter
 * and stays null when its key is missing.
 */
package com.talviren.android.cruiserapi.publicapi.model;

import com.google.gson.annotations.SerializedName;

public class EmbedOther {

    private String version;
    private Integer height;
    private String title;
    /**
     * width is a String while height is an Integer; Gson's String adapter accepts a JSON number,
     * so 640 arrives as "640", and callers must parse it before doing size math.
     */
    private String width;
    @SerializedName("thumbnail_width")
    private Integer thumbnailWidth;
    @SerializedName("thumbnail_url_with_play_button")
    private String thumbnailUrlWithPlayButton;
    private String url;
    @SerializedName("thumbnail_height")
    private Integer thumbnailHeight;
    /**
     * This is a boxed Integer; a non-numeric video_id in the JSON makes Gson fail to parse the
     * whole embed.
     */
    @SerializedName("video_id")
    private Integer videoId;
    @SerializedName("didomi_vendor_id")
    private String didomiVendorId;
    /**
     * upload_date stays a raw String; no date parsing happens here.
     */
    @SerializedName("upload_date")
    private String uploadDate;
    /**
     * This is a boxed Integer with no unit given in this type, and it can be null.
     */
    private Integer duration;
    /**
     * uri is a separate key from url; both are kept exactly as given.
     */
    private String uri;
    @SerializedName("provider_url")
    private String providerUrl;
    @SerializedName("didomi_purposes")
    private String didomiPurposes;
    private String html;
    private String description;
    private EmbedQuery query;
    /**
     * is_plus is read as a String, not a Boolean, so callers compare text; a JSON true still maps
     * to "true" because Gson's String adapter accepts booleans.
     */
    @SerializedName("is_plus")
    private String isPlus;
    @SerializedName("provider_name")
    private String providerName;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    /**
     * type is kept as plain text, and nothing here checks it against known values.
     */
    private String type;
    @SerializedName("author_url")
    private String authorUrl;
    @SerializedName("author_name")
    private String authorName;

    public String getVersion() {
        return version;
    }

    public Integer getHeight() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    public String getWidth() {
        return width;
    }

    public Integer getThumbnailWidth() {
        return thumbnailWidth;
    }

    public String getThumbnailUrlWithPlayButton() {
        return thumbnailUrlWithPlayButton;
    }

    public String getUrl() {
        return url;
    }

    public Integer getThumbnailHeight() {
        return thumbnailHeight;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public String getDidomiVendorId() {
        return didomiVendorId;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getUri() {
        return uri;
    }

    public String getProviderUrl() {
        return providerUrl;
    }

    public String getDidomiPurposes() {
        return didomiPurposes;
    }

    public String getHtml() {
        return html;
    }

    public String getDescription() {
        return description;
    }

    public EmbedQuery getQuery() {
        return query;
    }

    public String getIsPlus() {
        return isPlus;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getType() {
        return type;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public String getAuthorName() {
        return authorName;
    }
}

package com.talviren.android.cruiserapi.publicapi.model;

public class EmbedImage {

    private String version;
    private String legend;
    private String author;
    private String copyright;
    /**
     * Width and height are boxed Integer and stay null when their keys are missing, so check them
     * before arithmetic such as an aspect ratio.
     */
    private Integer width;
    private Integer height;
    private String url;
    private EmbedQuery query;
    private String type;

    public String getVersion() {
        return version;
    }

    public String getLegend() {
        return legend;
    }

    public String getAuthor() {
        return author;
    }

    public String getCopyright() {
        return copyright;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public EmbedQuery getQuery() {
        return query;
    }

    public String getType() {
        return type;
    }
}

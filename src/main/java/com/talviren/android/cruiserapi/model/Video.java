/*
 * Read-only video with url, provider and an Image list; with no setters, only reflection fills the
 * fields, and otherwise they stay null.
 */
package com.talviren.android.cruiserapi.model;

import java.util.List;

public class Video {

    private String url;
    private String provider;
    private List<Image> images;

    public String getUrl() {
        return url;
    }

    public String getProvider() {
        return provider;
    }

    public List<Image> getImages() {
        return images;
    }
}

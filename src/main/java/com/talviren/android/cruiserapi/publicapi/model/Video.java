/*
 * Holds a video link with a provider name, a url and an Image list; with no setters, the fields
 * stay null unless they are set by reflection.
 */
package com.talviren.android.cruiserapi.publicapi.model;

import java.util.List;

public class Video {

    private List<Image> images;
    private String provider;
    private String url;

    public List<Image> getImages() {
        return images;
    }

    public String getProvider() {
        return provider;
    }

    public String getUrl() {
        return url;
    }
}

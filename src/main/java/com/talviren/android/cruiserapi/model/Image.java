/*
 * Read-only image url, listed by Station, Podcast, Track and Video.
 */
package com.talviren.android.cruiserapi.model;

public class Image {

    private String url;

    public String getUrl() {
        return url;
    }
}

/*
 * Holds a single url, used in lists by Station, Podcast, Track and Video.
 */
package com.talviren.android.cruiserapi.publicapi.model;

public class Image {

    private String url;

    public String getUrl() {
        return url;
    }
}

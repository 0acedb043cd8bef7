/*
 * Holds one artist name, listed by Track.getArtists; there are no setters.
 */
package com.talviren.android.cruiserapi.publicapi.model;

public class Artist {
    private String name;

    public String getName() {
        return name;
    }
}

/*
 * Read-only track with images, videos, label, releases, artists and affiliates; its production
 * date is a primitive int and is never null.
 */
package com.talviren.android.cruiserapi.model;

import java.util.List;

public interface Track {
    String getId();
    String getTitle();
    List<Image> getImages();
    List<Video> getVideos();
    int getProductionDate();
    Label getLabel();
    List<Release> getReleases();
    List<Artist> getArtists();
    List<Affiliate> getAffiliates();
}

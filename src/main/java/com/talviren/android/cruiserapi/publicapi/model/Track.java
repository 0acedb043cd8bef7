/*
 * Track contract with affiliates, releases, videos, artists, images and a Label; getProductionDate
 * is an Integer, unlike the Long times used elsewhere.
 */
package com.talviren.android.cruiserapi.publicapi.model;

import java.util.List;

public interface Track {

    String getId();

    String getTitle();

    List<Affiliate> getAffiliates();

    List<Release> getReleases();

    List<Video> getVideos();

    List<Artist> getArtists();

    List<Image> getImages();

    Label getLabel();

    Integer getProductionDate();
}

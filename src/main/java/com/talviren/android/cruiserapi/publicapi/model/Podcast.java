/*
 * Podcast contract returned by Show.getPodcast, with a station, title, description, images and an
 * rss value.
 */
package com.talviren.android.cruiserapi.publicapi.model;

import java.util.List;

public interface Podcast {

    String getId();

    Station getStation();

    String getTitle();

    String getDescription();

    List<Image> getImages();

    String getRss();
}

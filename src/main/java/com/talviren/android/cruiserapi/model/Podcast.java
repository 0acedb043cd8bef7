/*
 * Read-only podcast with description, images, RSS value and Station, returned by Show.
 */
package com.talviren.android.cruiserapi.model;

import java.util.List;

public interface Podcast {
    String getId();
    String getDescription();
    String getTitle();
    List<Image> getImages();
    String getRss();
    Station getStation();
}

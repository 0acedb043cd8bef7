/*
 * Read-only view of a station, with text in default and En variants, streams, contact, extras,
 * images, background visuals, tags and categories.
 */
package com.talviren.android.cruiserapi.model;

import java.util.List;

public interface Station {

    String getId();
    String getTitle();
    String getShortTitle();
    String getSlug();
    String getDescription();
    String getLongDescription();
    String getBaseline();
    String getTitleEn();
    String getShortTitleEn();
    String getSlugEn();
    String getDescriptionEn();
    String getLongDescriptionEn();
    String getBaselineEn();
    String getWebsiteUrl();
    List<Stream> getStreams();
    Contact getContact();
    Extra getExtra();
    List<Image> getImages();
    List<String> getBackgroundVisuals();
    List<Image> getImagesEn();
    List<String> getTags();
    List<String> getCategories();
    /**
     * The hierarchy is exposed twice: parent and child ids as strings, and resolved child Station
     * objects from getChildStations, which callers may need to keep consistent.
     */
    String getParentStationId();
    List<String> getChildStationIds();
    List<Station> getChildStations();

}

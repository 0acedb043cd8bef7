/*
 * Read-only view of an article as an Actuality, exposing identity, timestamps, station links, a
 * markdown body, taxonomy lists, embeds, authors and a location.
 */
package com.talviren.android.cruiserapi.model;

import java.util.List;

public interface Article extends Actuality {
    String getId();
    String getTitle();
    String getPath();
    Long getCreatedTime();
    Long getUpdatedTitme();
    Long getManuallyUpdatedTime();
    String  getStandFirst();
    Station getStation();
    /**
     * Station ids are plain strings, separate from the single Station object that getStation
     * returns.
     */
    List<String> getStationsIds();
    boolean isListed();
    boolean isSiteMap();
    String getBodyMarkdown();
    List<Taxonomy> getThemes();
    List<Taxonomy> getSubthemes();
    List<Taxonomy> getTags();
    String getMainImage();
    boolean isMea();
    Embeds getEmbeds();
    List<Personality> getAuthors();
    Geopoint getGeopoint();
}

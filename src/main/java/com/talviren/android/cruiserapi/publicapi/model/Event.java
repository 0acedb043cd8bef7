/*
 * Read-only contract for an event with the same members as Article plus getStartTime and
 * getEndTime. It does not extend Article, so an Event is never an Article.
 */
package com.talviren.android.cruiserapi.publicapi.model;

import com.talviren.android.cruiserapi.model.Geopoint;

import java.util.List;

public interface Event extends Actuality {

    String getId();

    String getTitle();

    String getStandFirst();

    String getBodyMarkdown();

    boolean isListed();

    /**
     * Start and end are boxed Long, so null is possible, and nothing here requires the start to
     * come before the end.
     */
    Long getStartTime();

    Long getEndTime();

    Long getCreatedTime();

    Long getUpdatedTitme();

    Long getManuallyUpdatedTime();

    String getMainImage();

    String getPath();

    boolean isSiteMap();

    List<Taxonomy> getThemes();

    List<Taxonomy> getSubthemes();

    List<String> getStationsIds();

    Station getStation();

    List<Personality> getAuthors();

    MainResource getMainResource();

    Embeds getEmbeds();

    List<Taxonomy> getTags();

    String getType();

    Geopoint getGeopoint();

    boolean isMea();
}

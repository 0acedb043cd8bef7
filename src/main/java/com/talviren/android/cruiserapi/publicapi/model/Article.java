/*
 * Read-only contract for an article, an Actuality that ties its text (title, stand-first, markdown
 * body) to a station, authors, themes, subthemes, tags, embeds and a geopoint.
 */
package com.talviren.android.cruiserapi.publicapi.model;

import com.talviren.android.cruiserapi.model.Geopoint;

import java.util.List;

public interface Article extends Actuality {

    String getId();

    String getTitle();

    String getStandFirst();

    String getBodyMarkdown();

    boolean isListed();

    /**
     * The times are boxed Long, so an implementation can return null; check for null before
     * unboxing.
     */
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

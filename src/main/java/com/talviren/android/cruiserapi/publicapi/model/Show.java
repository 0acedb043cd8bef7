/*
 * Read-only contract for a show, an Actuality with visuals, airtime, kind, station, people lists,
 * podcast, embeds and connections.
 */
package com.talviren.android.cruiserapi.publicapi.model;

import java.util.List;

public interface Show extends Actuality {

    String getId();

    String getBusinessReference();

    String getTitle();

    String getShortTitle();

    String getStandfirst();

    /**
     * Show refers to another Show, so recursive walks must stop on null or on a repeat.
     */
    Show getShow();

    List<Visual> getVisuals();

    String getAirtime();

    String getPath();

    /**
     * This is a boxed Boolean, so null is possible; compare with Boolean.TRUE rather than
     * unboxing.
     */
    Boolean getHasSerie();

    String getKind();

    String getTalvirenCategory();

    Station getStation();

    List<Taxonomy> getThemes();

    List<Taxonomy> getTags();

    List<Personality> getProducers();

    List<Personality> getStaffs();

    String getMainImage();

    Podcast getPodcast();

    List<Personality> getAuthors();

    Embeds getEmbeds();

    String getBodyMarkdown();

    String getType();

    List<Connection> getConnections();
}

/*
 * Read-only view of a show: identity, business reference, category, Station, Podcast, visuals,
 * markdown text, airtime, taxonomies, embeds, and author, producer and staff lists. Diffusion
 * links back here through getShow.
 */
package com.talviren.android.cruiserapi.model;

import java.util.List;

public interface Show {

    String getId();
    String getTitle();
    String getPath();
    String getBusinessReference();
    String getTalvirenCategory();
    Station getStation();
    Podcast getPodcast();
    String getMainImage();
    List<Visual> getVisuals();
    String getStandfirst();
    String getBodyMarkdown();
    String getAirtime();
    List<Taxonomy> getThemes();
    List<Taxonomy> getTags();

    Embeds getEmbeds();

    List<Personality> getAuthors();
    List<Personality> getProducers();
    List<Personality> getStaffs();
    List<Connection> getConnections();

}

/*
 * Read-only view of a broadcast item as an Actuality, linking its Station and Show, media
 * Manifestations, Steps, taxonomy lists, people, connections and embeds.
 */
package com.talviren.android.cruiserapi.model;

import java.util.List;

public interface Diffusion extends Actuality {

    String getId();
    String getTitle();
    String getShortTitle();
    String getPath();
    String getBusinessReference();
    Station getStation();
    Show getShow();
    String getMainImage();
    List<Visual> getVisuals();
    Long getCreatedTime();
    String getStandfirst();
    String getBodyMarkdown();
    /**
     * Manifestation has getDiffusion pointing back to this type, so a recursive walk over both
     * links needs a stopping rule.
     */
    List<Manifestation> getManifestations();
    /**
     * Start and end times are boxed Long, so callers should check for null before unboxing.
     */
    Long getStartTime();
    Long getEndTime();
    boolean isMea();

    List<Taxonomy> getThemes();
    List<Taxonomy> getSubthemes();
    List<Taxonomy> getTags();
    List<Step> getSteps();
    List<Personality> getAuthors();
    List<Personality> getProducers();
    List<Connection> getConnections();

    Embeds getEmbeds();

}

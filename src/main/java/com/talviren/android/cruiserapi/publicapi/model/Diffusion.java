/*
 * Read-only contract for a diffusion, an Actuality that links an item to its station, show and
 * series, its people lists, media manifestations, steps and connections.
 */
package com.talviren.android.cruiserapi.publicapi.model;

import java.util.List;

public interface Diffusion extends Actuality {

    String getId();

    String getBusinessReference();

    String getMagnetothequeId();

    String getTitle();

    String getShortTitle();

    String getStandfirst();

    String getType();

    List<Personality> getProducers();

    List<Personality> getGuests();

    List<Personality> getAuthors();

    Station getStation();

    /**
     * getSerie and getShow both return Show, so a series uses the same type as a show.
     */
    Show getSerie();

    Show getShow();

    List<Visual> getVisuals();

    /**
     * Manifestation.getDiffusion and Step.getDiffusion point back to a Diffusion, so recursive
     * walks need a stop.
     */
    List<Manifestation> getManifestations();

    Long getStartTime();

    Long getEndTime();

    String getPath();

    String getMainImage();

    List<Taxonomy> getSubthemes();

    List<Taxonomy> getThemes();

    List<Taxonomy> getTags();

    Long getCreatedTime();

    Embeds getEmbeds();

    String getBodyMarkdown();

    List<Step> getSteps();

    List<Connection> getConnections();

    boolean isMea();
}

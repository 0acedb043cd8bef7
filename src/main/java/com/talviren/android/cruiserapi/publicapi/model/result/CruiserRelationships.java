/*
 * Holds the relationships block of a response object: for each relation name, a list of ids that
 * CruiserObject looks up in the included maps. The getters return the stored lists as they are, so
 * a relation that was never set gives null. obtainItem treats null and empty lists alike as
 * nothing to resolve. obtainList returns null for a missing list and an empty list for an empty
 * one.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class CruiserRelationships {

    /**
     * Single-valued relations such as article, diffusion, station and track are still stored as
     * lists; CruiserObject reads one entry by index.
     */
    private List<String> article;
    private List<String> authors;
    private List<String> parentStation;
    private List<String> childStations;
    private List<String> childrenSteps;
    private List<String> diffusion;
    /**
     * Kept apart from diffusion: each is its own id list, though CruiserObject resolves both
     * against the same included diffusions map.
     */
    private List<String> diffusions;
    private List<String> guests;
    private List<String> highlight;
    private List<String> highlightElements;
    private List<String> manifestations;
    private List<String> podcast;
    private List<String> producers;
    private List<String> release;
    private List<String> series;
    private List<String> show;
    private List<String> shows;
    private List<String> staffs;
    private List<String> station;
    private List<String> steps;
    private List<String> subthemes;
    private List<String> tags;
    private List<String> taxonomy;
    private List<String> themes;
    private List<String> track;

    public List<String> getArticle() {
        return article;
    }

    public List<String> getAuthors() {
        return authors;
    }

    public List<String> getParentStation() {
        return parentStation;
    }

    public List<String> getChildStations() {
        return childStations;
    }

    public List<String> getChildrenSteps() {
        return childrenSteps;
    }

    public List<String> getDiffusion() {
        return diffusion;
    }

    public List<String> getDiffusions() {
        return diffusions;
    }

    public List<String> getGuests() {
        return guests;
    }

    public List<String> getHighlight() {
        return highlight;
    }

    public List<String> getHighlightElements() {
        return highlightElements;
    }

    public List<String> getManifestations() {
        return manifestations;
    }

    public List<String> getPodcast() {
        return podcast;
    }

    public List<String> getProducers() {
        return producers;
    }

    /**
     * A plural getter over the field named release; CruiserObject.getRelationshipReleases reaches
     * the list only through this getter.
     */
    public List<String> getReleases() {
        return release;
    }

    public List<String> getSeries() {
        return series;
    }

    public List<String> getShow() {
        return show;
    }

    public List<String> getShows() {
        return shows;
    }

    public List<String> getStaffs() {
        return staffs;
    }

    public List<String> getStation() {
        return station;
    }

    public List<String> getSteps() {
        return steps;
    }

    public List<String> getSubthemes() {
        return subthemes;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Likewise, the plural getTaxonomies returns the field named taxonomy, which
     * getRelationshipTaxonomy reads by index.
     */
    public List<String> getTaxonomies() {
        return taxonomy;
    }

    public List<String> getThemes() {
        return themes;
    }

    public List<String> getTrack() {
        return track;
    }

}

/*
 * Holds, for each relation name, the list of ids of related objects; CruiserObject picks one of
 * these lists per accessor and looks each id up in the matching included map. Any list may be
 * null, which the lookups treat as no relation, and order matters because the single-object
 * accessors take a position in the list.
 */
package com.talviren.android.cruiserapi.model.result;

import java.util.List;

public class CruiserRelationships {

    private List<String> track;
    private List<String> station;
    private List<String> parentStation;
    private List<String> childStations;
    /**
     * show and shows are separate lists, as are diffusion and diffusions; the accessors read each
     * list on its own, though each pair resolves against one map.
     */
    private List<String> show;
    private List<String> shows;
    private List<String> article;
    private List<String> diffusion;
    private List<String> diffusions;
    /**
     * Lists such as manifestations, producers and tags are resolved whole by obtainList, which
     * keeps their order and skips ids absent from the included map.
     */
    private List<String> manifestations;
    private List<String> steps;
    private List<String> podcast;
    private List<String> childrenSteps;
    private List<String> producers;
    private List<String> themes;
    private List<String> subthemes;
    private List<String> tags;
    private List<String> authors;
    private List<String> staffs;
    private List<String> highlightElements;
    /**
     * Exposed through getReleases despite the singular field name.
     */
    private List<String> release;


    public List<String> getTrack() {
        return track;
    }

    public List<String> getStation() {
        return station;
    }

    public List<String> getParentStation() {
        return parentStation;
    }

    public List<String> getChildStations() {
        return childStations;
    }

    public List<String> getShow() {
        return show;
    }

    public List<String> getShows() {
        return shows;
    }

    public List<String> getDiffusion() {
        return diffusion;
    }

    public List<String> getDiffusions() {
        return diffusions;
    }

    public List<String> getArticle() {
        return article;
    }

    public List<String> getManifestations() {
        return manifestations;
    }

    public List<String> getSteps() {
        return steps;
    }

    public List<String> getPodcast() {
        return podcast;
    }

    public List<String> getChildrenSteps() {
        return childrenSteps;
    }

    public List<String> getProducers() {
        return producers;
    }

    public List<String> getThemes() {
        return themes;
    }

    public List<String> getSubthemes() {
        return subthemes;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getAuthors() {
        return authors;
    }

    public List<String> getStaffs() {
        return staffs;
    }

    public List<String> getHighlightElements() {
        return highlightElements;
    }

    public List<String> getReleases() {
        return release;
    }
}

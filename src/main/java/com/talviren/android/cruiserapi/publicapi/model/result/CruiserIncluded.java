/*
 * Groups the objects included alongside a response, with one map per object type from id to model
 * object. The getters hand back the maps themselves, with no copying and no null substitution.
 * Stations and child stations are kept in two separate maps of the same CruiserStation type, and
 * releases use CruiserRelease from the list package.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.talviren.android.cruiserapi.publicapi.model.result.list.CruiserRelease;

import java.util.Map;

/**
 * Objets inclus dans la réponse : un contenant (map) par type d'objet, indexé par identifiant.
 *
 */
@SuppressWarnings ("unused")
public class CruiserIncluded extends CruiserObject {
    // No field has an initializer, so a getter returns null, not an empty map, for any type never
    // filled in.
    private Map<String, CruiserArticle> articles;
    // Kept apart from stations, so a lookup must pick the right map, and the same id can appear in
    // both without conflict.
    private Map<String, CruiserStation> childStations;
    private Map<String, CruiserDiffusion> diffusions;
    private Map<String, CruiserHighlight> highlights;
    private Map<String, CruiserHighlightElement> highlightElements;
    private Map<String, CruiserPodcast> podcasts;
    private Map<String, CruiserShow> shows;
    private Map<String, CruiserStation> stations;

    private Map<String, CruiserStep> steps;
    private Map<String, CruiserManifestation> manifestations;
    private Map<String, CruiserTrack> tracks;
    private Map<String, CruiserTaxonomy> taxonomies;
    private Map<String, CruiserPersonality> personalities;
    private Map<String, CruiserRelease> releases;

    // Returns the live map, so changes made through it alter this object; the same holds for every
    // getter below.
    public Map<String, CruiserArticle> getArticles() {
        return articles;
    }

    public Map<String, CruiserStation> getChildStations() {
        return childStations;
    }

    public Map<String, CruiserDiffusion> getDiffusions() {
        return diffusions;
    }

    public Map<String, CruiserHighlightElement> getHighlightElements() {
        return highlightElements;
    }

    public Map<String, CruiserHighlight> getHighlights() {
        return highlights;
    }

    public Map<String, CruiserManifestation> getManifestations() {
        return manifestations;
    }

    public Map<String, CruiserPersonality> getPersonalities() {
        return personalities;
    }

    public Map<String, CruiserPodcast> getPodcasts() {
        return podcasts;
    }

    public Map<String, CruiserRelease> getReleases() {
        return releases;
    }

    public Map<String, CruiserShow> getShows() {
        return shows;
    }

    public Map<String, CruiserStation> getStations() {
        return stations;
    }

    public Map<String, CruiserStep> getSteps() {
        return steps;
    }

    public Map<String, CruiserTaxonomy> getTaxonomies() {
        return taxonomies;
    }

    public Map<String, CruiserTrack> getTracks() {
        return tracks;
    }
}

/*
 * Groups the included objects of a response into one String-keyed map per kind, each exposed by a
 * plain getter. Nothing in this class assigns the maps, so each getter returns null unless the map
 * was filled from outside. The getters hand back the map itself, so a caller that changes it
 * changes the shared state.
 */
package com.talviren.android.cruiserapi.model.result;

import com.talviren.android.cruiserapi.model.result.list.CruiserRelease;

import java.util.Map;

public class CruiserIncluded extends CruiserObject {
    private Map<String, CruiserDiffusion> diffusions;
    private Map<String, CruiserArticle> articles;
    private Map<String, CruiserStation> stations;
    /**
     * Child stations share the CruiserStation type with stations but are held in a separate map,
     * so a lookup in one does not see entries of the other.
     */
    private Map<String, CruiserStation> childStations;
    private Map<String, CruiserShow> shows;
    private Map<String, CruiserTrack> tracks;
    /**
     * Releases use the type from the list subpackage, unlike the other maps.
     */
    private Map<String, CruiserRelease> releases;
    private Map<String, CruiserPodcast> podcasts;
    private Map<String, CruiserStep> steps;
    private Map<String, CruiserManifestation> manifestations;
    private Map<String, CruiserPersonality> personalities;
    private Map<String, CruiserTaxonomy> taxonomies;
    private Map<String, CruiserHighlightElement> highlightElements;

    public Map<String, CruiserDiffusion> getDiffusions() {
        return diffusions;
    }

    public Map<String, CruiserArticle> getArticles() {
        return articles;
    }

    public Map<String, CruiserStation> getStations() {
        return stations;
    }

    public Map<String, CruiserStation> getChildStations() {
        return childStations;
    }

    public Map<String, CruiserShow> getShows() {
        return shows;
    }

    public Map<String, CruiserTrack> getTracks() {
        return tracks;
    }

    public Map<String, CruiserRelease> getReleases() {
        return releases;
    }

    public Map<String, CruiserPodcast> getPodcasts() {
        return podcasts;
    }

    public Map<String, CruiserStep> getSteps() {
        return steps;
    }

    public Map<String, CruiserManifestation> getManifestations() {
        return manifestations;
    }

    public Map<String, CruiserPersonality> getPersonalities() {
        return personalities;
    }

    public Map<String, CruiserTaxonomy> getTaxonomies() {
        return taxonomies;
    }

    public Map<String, CruiserHighlightElement> getHighlightElements() {
        return highlightElements;
    }
}

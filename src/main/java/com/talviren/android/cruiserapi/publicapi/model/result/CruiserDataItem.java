/*
 * Holds the data part of a response, with one public field per model type. The buildFromResponse
 * methods each read their own field and treat null as an error.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CruiserDataItem
{
    public CruiserArticle articles;
    public CruiserDiffusion diffusions;
    public CruiserEvent events;
    public CruiserHighlight highlights;
    public CruiserPodcast podcasts;
    public CruiserShow shows;
    public CruiserStation stations;

    public CruiserStep steps;
    public CruiserTrack tracks;
    public CruiserManifestation manifestations;

    /**
     * Gson reads the JSON key "taxonomies" into this field.
     */
    @SerializedName("taxonomies")
    public CruiserTaxonomy taxonomy;

    public CruiserResultItem resultItems;
}

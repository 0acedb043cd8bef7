/*
 * Holds one public slot per resource kind; each buildFromResponse reads only its own slot, such as
 * articles or diffusions.
 */
package com.talviren.android.cruiserapi.model.result;

public class CruiserDataItem {

    public CruiserShow shows;
    public CruiserStep steps;
    public CruiserStation stations;
    public CruiserManifestation manifestations;
    public CruiserArticle articles;
    public CruiserDiffusion diffusions;
    public CruiserHighlight highlights;
    public CruiserResultItem resultItems;
}

/*
 * Models a taxonomy entry exposed through the Taxonomy interface. buildFromResponse reads it from
 * the taxonomy field of a CruiserResponseItem's data, attaches the included data and returns it.
 * Scalar attributes and timestamps are stored fields, and linked stations are kept only as an id
 * list. Subthemes, tags and themes are Taxonomy objects obtained from inherited relationship
 * helpers.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.Taxonomy;

import java.util.List;

public class CruiserTaxonomy extends CruiserObject implements Taxonomy {
    private String id;
    private String path;
    private String name;
    private String description;
    private String type;
    private String mainImage;
    /**
     * Holds station ids as strings; getStationsIds returns this list directly and does not resolve
     * Station objects.
     */
    private List<String> stations;
    /**
     * The three timestamps are boxed Longs, so each may be null when the payload omits it; no unit
     * is fixed in this class.
     */
    private Long manuallyUpdatedTime;
    private Long updatedTime;
    private Long createdTime;

    /**
     * Fails with CruiserDataException if the item, data or data.taxonomy is null. Data uses the
     * singular name taxonomy here, unlike shows, stations, steps and tracks.
     */
    public static CruiserTaxonomy buildFromResponse(CruiserResponseItem cruiserResponseItem) throws CruiserDataException {
        if (cruiserResponseItem == null || cruiserResponseItem.getData() == null || cruiserResponseItem.getData().taxonomy == null){
            throw new CruiserDataException("CruiserTaxonomies buildFromResponse error");
        }
        CruiserTaxonomy cruiserTaxonomy = cruiserResponseItem.getData().taxonomy;
        cruiserTaxonomy.setIncluded(cruiserResponseItem.getIncluded());
        return cruiserTaxonomy;
    }

    @Override
    public Long getCreatedTime() {
        return createdTime;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getMainImage() {
        return mainImage;
    }

    @Override
    public Long getManuallyUpdatedTime() {
        return manuallyUpdatedTime;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public List<String> getStationsIds() {
        return stations;
    }

    @Override
    public List<Taxonomy> getSubthemes() {
        return getRelationshipSubthemes();
    }

    @Override
    public List<Taxonomy> getTags() {
        return getRelationshipTags();
    }

    @Override
    public List<Taxonomy> getThemes() {
        return getRelationshipThemes();
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public Long getUpdatedTime() {
        return updatedTime;
    }
}

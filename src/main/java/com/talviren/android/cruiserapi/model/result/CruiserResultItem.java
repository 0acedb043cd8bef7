/*
 * Wraps a single result entry with plain fields and with show, station and diffusion resolved from
 * the first id of each relation. buildFromResponse is the entry point: it takes the object held in
 * the response's data item and attaches the response's included block, which the three relation
 * getters need.
 */
package com.talviren.android.cruiserapi.model.result;

import com.talviren.android.cruiserapi.model.Diffusion;
import com.talviren.android.cruiserapi.model.ResultItem;
import com.talviren.android.cruiserapi.model.Show;
import com.talviren.android.cruiserapi.model.Station;

public class CruiserResultItem extends CruiserObject implements ResultItem {

    /**
     * Returns the same instance held in the response, mutated, not a copy; null if the response,
     * its data item or its resultItems field is missing.
     */
    public static CruiserResultItem buildFromResponse(CruiserResponseItem data) {
        if (data == null || data.getData() == null || data.getData().resultItems == null) {
            return null;
        }
        // Ok build item.
        CruiserResultItem item = data.getData().resultItems;
        item.setIncluded(data.getIncluded());
        return item;
    }

    private String id;

    private String title;

    private String headline;

    private String model;

    private String stationId;

    /**
     * Boxed Float, so it can be null.
     */
    private Float rank;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getStationId() {
        return stationId;
    }

    @Override
    public Float getRank() {
        return rank;
    }

    /**
     * Reads the singular show list rather than shows, and does the lookup again on every call.
     */
    @Override
    public Show getShow() {
        return getRelationshipShow(0);
    }

    @Override
    public Station getStation() {
        return getRelationshipStation(0);
    }

    @Override
    public Diffusion getDiffusion() {
        return getRelationshipDiffusion(0);
    }

}

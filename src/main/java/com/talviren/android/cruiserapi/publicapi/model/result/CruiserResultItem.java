/*
 * Result item record from an API response, exposed through the ResultItem interface. Its stored
 * fields are returned directly. getDiffusion, getShow and getStation resolve the first id of their
 * relation through CruiserObject. buildFromResponse extracts the item from a single-item response
 * and attaches the response's included block, which those three lookups need.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.Diffusion;
import com.talviren.android.cruiserapi.publicapi.model.ResultItem;
import com.talviren.android.cruiserapi.publicapi.model.Show;
import com.talviren.android.cruiserapi.publicapi.model.Station;

@SuppressWarnings("WeakerAccess")
public class CruiserResultItem extends CruiserObject implements ResultItem {

    private String id;
    private String model;
    private String headline;
    private String title;
    /**
     * A wrapper Float, so it stays null when no rank was set.
     */
    private Float rank;
    private String stationId;

    @Override
    public Diffusion getDiffusion() {
        return getRelationshipDiffusion(0);
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public Float getRank() {
        return rank;
    }

    @Override
    public Show getShow() {
        // Uses the show relation list, not shows or series, even though all three resolve against
        // the included shows map.
        return getRelationshipShow(0);
    }

    @Override
    public Station getStation() {
        return getRelationshipStation(0);
    }

    @Override
    public String getStationId() {
        return stationId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public static CruiserResultItem buildFromResponse(CruiserResponseItem response) throws CruiserDataException {
        // Throws CruiserDataException when the response, its data or its resultItems entry is
        // null, so a successful call never returns null.
        if (response == null || response.getData() == null || response.getData().resultItems == null) {
            throw new CruiserDataException("CruiserResultItem buildFromResponse error");
        }
        CruiserResultItem result = response.getData().resultItems;
        result.setIncluded(response.getIncluded());
        return result;
    }

}

/*
 * Models one step record, with start and end times, a depth and a title, exposed through the Step
 * interface. buildFromResponse extracts it from a CruiserResponseItem and attaches the response's
 * included data. Child steps, diffusion, show, station and track are not stored as fields. They
 * are fetched through relationship helpers inherited from CruiserObject, and the single-valued
 * ones are read at position 0.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.Diffusion;
import com.talviren.android.cruiserapi.publicapi.model.Show;
import com.talviren.android.cruiserapi.publicapi.model.Station;
import com.talviren.android.cruiserapi.publicapi.model.Step;
import com.talviren.android.cruiserapi.publicapi.model.Track;

import java.util.List;

public class CruiserStep extends CruiserObject implements Step {

    private String id;
    /**
     * Both times are boxed Longs with no unit or ordering check in this class, so either may be
     * null, and endTime is not guaranteed to follow startTime.
     */
    private Long startTime;
    private Long endTime;
    private Integer depth;
    private String title;
    private String embedType;

    /**
     * Throws CruiserDataException unless the item, its data and data.steps are all non-null.
     */
    public static CruiserStep buildFromResponse(CruiserResponseItem cruiserResponseItem) throws CruiserDataException {
        if (cruiserResponseItem == null || cruiserResponseItem.getData() == null || cruiserResponseItem.getData().steps == null){
            throw new CruiserDataException("CruiserStep buildFromResponse error");
        }
        CruiserStep cruiserStep = cruiserResponseItem.getData().steps;
        cruiserStep.setIncluded(cruiserResponseItem.getIncluded());
        return cruiserStep;
    }

    @Override
    public List<Step> getChildrenSteps() {
        return getRelationshipChildrenSteps();
    }

    @Override
    public Integer getDepth() {
        return depth;
    }

    @Override
    public Diffusion getDiffusion() {
        // Position 0 is requested for diffusion, show, station and track alike, so each getter
        // exposes at most one related object.
        return getRelationshipDiffusion(0);
    }

    @Override
    public String getEmbedType() {
        return embedType;
    }

    @Override
    public Long getEndTime() {
        return endTime;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Show getShow() {
        return getRelationshipShow(0);
    }

    @Override
    public Long getStartTime() {
        return startTime;
    }

    @Override
    public Station getStation() {
        return getRelationshipStation(0);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Track getTrack() {
        return getRelationshipTrack(0);
    }
}

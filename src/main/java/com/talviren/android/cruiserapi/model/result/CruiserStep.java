/*
 * Holds one step parsed from a response: a timed entry with a title, embed type, start and end
 * times and a depth, exposed through the Step interface. buildFromResponse extracts it from a
 * response item and attaches the included block. The related station, show, track and diffusion
 * come from inherited relationship getters, each at index 0, so only the first related object of
 * each kind is returned.
 */
package com.talviren.android.cruiserapi.model.result;

import com.talviren.android.cruiserapi.model.Diffusion;
import com.talviren.android.cruiserapi.model.Show;
import com.talviren.android.cruiserapi.model.Station;
import com.talviren.android.cruiserapi.model.Step;
import com.talviren.android.cruiserapi.model.Track;

import java.util.List;

public class CruiserStep extends CruiserObject implements Step {
    private String id;
    private String title;
    private String embedType;
    private Long startTime;
    private Long endTime;
    private Integer depth;

    /**
     * Returns null unless the response, its data and its steps entry are all present. Otherwise it
     * returns that same step object with the response's included block set on it.
     */
    public static CruiserStep buildFromResponse(CruiserResponseItem result) {

        if (result != null && result.getData() != null && result.getData().steps!=null){
            CruiserStep responseStep = result.getData().steps;
            responseStep.setIncluded(result.getIncluded());
            return responseStep;
        }else return null;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getEmbedType() {
        return embedType;
    }

    @Override
    public Long getStartTime() {
        return startTime;
    }

    @Override
    public Long getEndTime() {
        return endTime;
    }

    @Override
    public Integer getDepth() {
        return depth;
    }

    @Override
    public Station getStation() {
        return getRelationshipStation(0);
    }

    @Override
    public Show getShow() {
        return getRelationshipShow(0);
    }

    @Override
    public Track getTrack() {
        return getRelationshipTrack(0);
    }

    @Override
    public Diffusion getDiffusion() {
        return getRelationshipDiffusion(0);
    }

    @Override
    public List<Step> getChildrenSteps() {
        // Child steps come back as a whole list from the relationships, unlike the single-object
        // getters above.
        return getRelationshipChildrenSteps();
    }
}

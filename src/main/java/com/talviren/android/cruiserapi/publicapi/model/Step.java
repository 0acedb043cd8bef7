/*
 * Nested step contract: getChildrenSteps holds sub-steps, getDepth gives an Integer level, and the
 * step links to a track, show, diffusion and station.
 */
package com.talviren.android.cruiserapi.publicapi.model;

import java.util.List;

public interface Step {

    String getId();

    String getTitle();

    Long getStartTime();

    Long getEndTime();

    Station getStation();

    Diffusion getDiffusion();

    Show getShow();

    Track getTrack();

    List<Step> getChildrenSteps();

    String getEmbedType();

    Integer getDepth();
}

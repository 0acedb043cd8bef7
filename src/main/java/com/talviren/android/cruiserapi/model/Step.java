/*
 * Read-only timed step with depth and embed type, nesting child Steps and linking a Station, Show,
 * Diffusion and Track.
 */
package com.talviren.android.cruiserapi.model;

import java.util.List;

public interface Step {
    String getId();
    String getTitle();
    Integer getDepth();
    String getEmbedType();
    Long getStartTime();
    Long getEndTime();
    Station getStation();
    List<Step> getChildrenSteps();
    Show getShow();
    Diffusion getDiffusion();
    Track getTrack();
}

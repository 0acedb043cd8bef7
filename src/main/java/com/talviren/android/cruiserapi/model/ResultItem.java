/*
 * Read-only result entry with headline, model name and Float rank, linking a Station, Diffusion
 * and Show.
 */
package com.talviren.android.cruiserapi.model;

public interface ResultItem {

    String getId();
    String getTitle();
    String getHeadline();
    String getModel();
    Float getRank();
    String getStationId();
    Station getStation();
    Diffusion getDiffusion();
    Show getShow();

}

/*
 * A result entry with a boxed Float rank, a headline, a model string and links to a Station, a
 * Show and a Diffusion.
 */
package com.talviren.android.cruiserapi.publicapi.model;

public interface ResultItem {

    String getId();

    String getTitle();

    String getModel();

    String getStationId();

    Station getStation();

    String getHeadline();

    Float getRank();

    Show getShow();

    Diffusion getDiffusion();
}

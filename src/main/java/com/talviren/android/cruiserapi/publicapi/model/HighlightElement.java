/*
 * getActuality can return any Actuality subtype, so callers use instanceof to tell Article,
 * Diffusion and the others apart.
 */
package com.talviren.android.cruiserapi.publicapi.model;

public interface HighlightElement {

    String getId();

    String getTitle();

    String getBody();

    String getMainImage();

    String getPath();

    Actuality getActuality();

    Integer getPosition();

    Long getStartTime();

    Long getEndTime();
}

/*
 * One Highlight entry with image, time range and position, wrapping an Actuality.
 */
package com.talviren.android.cruiserapi.model;

public interface HighlightElement {

    String getId();
    String getPath();
    String getTitle();
    String getMainImage();
    Long getStartTime();
    Long getEndTime();
    Integer getPosition();
    Actuality getActuality();

}

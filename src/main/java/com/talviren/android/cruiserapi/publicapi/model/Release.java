/*
 * Release contract listed by Track; its getLabel is a String, unlike Track.getLabel.
 */
package com.talviren.android.cruiserapi.publicapi.model;

public interface Release {

    String getId();

    String getTitle();

    String getLabel();

    String getBarcode();

    String getMainCoverImageUuid();
}

/*
 * Read-only release record; its label is a plain String, unlike the Label that Track returns.
 */
package com.talviren.android.cruiserapi.model;

public interface Release {

    String getId();
    String getTitle();
    String getBarcode();
    String getLabel();
    String getMainCoverImageUuid();

}

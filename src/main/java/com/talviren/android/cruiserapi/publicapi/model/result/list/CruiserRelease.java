/*
 * A release record whose string fields are only read here, through the Release interface getters;
 * it adds no behaviour beyond returning them.
 */
package com.talviren.android.cruiserapi.publicapi.model.result.list;

import com.talviren.android.cruiserapi.publicapi.model.Release;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserObject;

/**
 * The other members come from CruiserObject.
 */
public class CruiserRelease extends CruiserObject implements Release {

    private String barcode;
    private String id;
    private String label;
    private String mainCoverImageUuid;
    private String title;

    @Override
    public String getBarcode() {
        return barcode;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getMainCoverImageUuid() {
        return mainCoverImageUuid;
    }

    @Override
    public String getTitle() {
        return title;
    }
}

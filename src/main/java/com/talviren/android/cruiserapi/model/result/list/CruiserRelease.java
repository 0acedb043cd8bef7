/*
 * Holds one release's id, barcode, title, label and main cover image UUID as parsed from a
 * response. Each value is returned unchanged by its getter through the Release interface. It
 * extends CruiserObject but calls none of its relationship helpers.
 */
package com.talviren.android.cruiserapi.model.result.list;

import com.talviren.android.cruiserapi.model.Release;
import com.talviren.android.cruiserapi.model.result.CruiserObject;

public class CruiserRelease extends CruiserObject implements Release {
    private String id;
    private String barcode;
    private String title;
    private String label;
    private String mainCoverImageUuid;

    @Override public String getId() {
        return id;
    }

    @Override public String getBarcode() {
        return barcode;
    }

    @Override public String getTitle() {
        return title;
    }

    @Override public String getLabel() {
        return label;
    }

    @Override public String getMainCoverImageUuid() {
        return mainCoverImageUuid;
    }
}

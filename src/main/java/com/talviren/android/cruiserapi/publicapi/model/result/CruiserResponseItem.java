/*
 * Wraps a single-item response: one data item plus the included block that the buildFromResponse
 * methods copy onto the extracted object.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

@SuppressWarnings("WeakerAccess")
public class CruiserResponseItem extends CruiserResponse {

    private CruiserDataItem data;
    private CruiserIncluded included;

    public CruiserDataItem getData() {
        return data;
    }

    public CruiserIncluded getIncluded() {
        return included;
    }

}

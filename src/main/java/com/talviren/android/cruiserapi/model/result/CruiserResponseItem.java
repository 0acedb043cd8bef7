/*
 * Pairs one data item with the included block that the buildFromResponse factories attach to the
 * object they extract from it.
 */
package com.talviren.android.cruiserapi.model.result;

public class CruiserResponseItem {

    private CruiserDataItem data;

    private CruiserIncluded included;

    public CruiserDataItem getData() {
        return data;
    }

    public CruiserIncluded getIncluded() {
        return included;
    }

}

/*
 * Wraps a list response: several data items that share one included block, plus a links object.
 * This class does not attach the included block to the items itself.
 */
package com.talviren.android.cruiserapi.publicapi.model.result;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class CruiserResponseList extends CruiserResponse {

    private List<CruiserDataItem> data;
    private CruiserLinks links;
    private CruiserIncluded included;

    public List<CruiserDataItem> getData() {
        return data;
    }

    public CruiserIncluded getIncluded() {
        return included;
    }

    public CruiserLinks getLinks() {
        return links;
    }

}

/*
 * List form of the response: several data items share one included block, with links alongside.
 */
package com.talviren.android.cruiserapi.model.result;

import java.util.List;

public class CruiserResponseList {

    private CruiserLinks links;

    private List<CruiserDataItem> data;

    private CruiserIncluded included;

    public CruiserLinks getLinks() {
        return links;
    }

    public List<CruiserDataItem> getData() {
        return data;
    }

    public CruiserIncluded getIncluded() {
        return included;
    }

}

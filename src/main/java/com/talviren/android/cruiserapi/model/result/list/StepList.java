/*
 * Lists steps from a response page and is the only list here besides ActualityList whose
 * constructor takes pagination links, so getLinksPrev and getLinksNext can return page values. get
 * returns the steps entry at the index with the included block attached, or null when that entry
 * holds no step.
 */
package com.talviren.android.cruiserapi.model.result.list;

import com.talviren.android.cruiserapi.model.Step;
import com.talviren.android.cruiserapi.model.result.CruiserDataItem;
import com.talviren.android.cruiserapi.model.result.CruiserIncluded;
import com.talviren.android.cruiserapi.model.result.CruiserLinks;
import com.talviren.android.cruiserapi.model.result.CruiserStep;

import java.util.List;

public class StepList extends AbstractResultList <Step> implements List<Step> {
    public StepList(List<CruiserDataItem> data, CruiserIncluded included, CruiserLinks links) {
        super(data, included, links);
    }

    @Override
    public Step get(int location) {
        CruiserStep step = data.get(location).steps;
        if (step != null) {
            step.setIncluded(included);
        }
        return step;
    }
}

/*
 * Presents raw data items as Step values: get reads each item's steps entry, attaches the list's
 * included block and returns it. Its only constructor requires a links argument, which
 * getLinksNext and getLinksPrev read.
 */
package com.talviren.android.cruiserapi.publicapi.model.result.list;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.Step;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserDataItem;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserIncluded;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserLinks;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserStep;

import java.util.List;

public class StepList extends AbstractResultList<Step> {
    public StepList(
        final List<CruiserDataItem> data,
        final CruiserIncluded included,
        final CruiserLinks links
    ) throws CruiserDataException {
        // Links may still be null here, since the base constructor only rejects null data.
        super(data, included, links);
    }

    @Override
    public Step get(int i) {
        final CruiserDataItem item = data.get(i);
        final CruiserStep cruiserStep = item.steps;

        // An item without a steps entry gives null at that index, and the included block is not
        // attached.
        if (cruiserStep != null) {
            cruiserStep.setIncluded(included);
        }

        return cruiserStep;
    }
}

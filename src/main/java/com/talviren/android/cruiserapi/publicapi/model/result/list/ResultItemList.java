/*
 * Presents raw data items as ResultItem values: get takes each item's resultItems entry on
 * request, attaches the shared included block and returns it. The only constructor leaves links
 * null.
 */
package com.talviren.android.cruiserapi.publicapi.model.result.list;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.ResultItem;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserDataItem;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserIncluded;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserResultItem;

import java.util.List;

public class ResultItemList extends AbstractResultList<ResultItem> {
    public ResultItemList(
        final List<CruiserDataItem> data,
        final CruiserIncluded included
    ) throws CruiserDataException {
        super(data, included);
    }

    @Override
    public ResultItem get(int i) {
        final CruiserDataItem item = data.get(i);
        final CruiserResultItem cruiserResultItem = item.resultItems;

        // Items lacking a resultItems entry appear as null elements; the index still counts toward
        // size.
        if (cruiserResultItem != null) {
            cruiserResultItem.setIncluded(included);
        }

        return cruiserResultItem;
    }
}

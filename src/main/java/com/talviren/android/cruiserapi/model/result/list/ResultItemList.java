/*
 * Lists generic result items from a response page that has no pagination links. get reads the
 * resultItems entry of the data item at the index. A non-null entry gets the shared included block
 * before it is returned; an entry without a result item yields null.
 */
package com.talviren.android.cruiserapi.model.result.list;

import com.talviren.android.cruiserapi.model.ResultItem;
import com.talviren.android.cruiserapi.model.result.CruiserDataItem;
import com.talviren.android.cruiserapi.model.result.CruiserIncluded;
import com.talviren.android.cruiserapi.model.result.CruiserResultItem;

import java.util.List;

public class ResultItemList  extends AbstractResultList<ResultItem> implements List<ResultItem> {

    public ResultItemList(List<CruiserDataItem> data, CruiserIncluded included) {
        super(data, included);
    }

    @Override
    public ResultItem get(int location) {
        CruiserResultItem result = data.get(location).resultItems;
        if (result != null) {
            result.setIncluded(included);
        }
        return result;
    }
}

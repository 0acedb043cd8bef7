/*
 * Presents raw data items as Station values: get reads the item's stations entry on demand, passes
 * it the shared included block and returns it. Links are never kept.
 */
package com.talviren.android.cruiserapi.publicapi.model.result.list;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.Station;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserDataItem;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserIncluded;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserStation;

import java.util.List;

public class StationList extends AbstractResultList<Station> {
    public StationList(final List<CruiserDataItem> data, final CruiserIncluded included) throws CruiserDataException {
        super(data, included);
    }

    @Override
    public Station get(int i) {
        final CruiserDataItem item = data.get(i);
        final CruiserStation cruiserStation = item.stations;

        // An item with no stations entry yields null at that position, and size still includes it.
        if (cruiserStation != null) {
            cruiserStation.setIncluded(included);
        }

        return cruiserStation;
    }
}

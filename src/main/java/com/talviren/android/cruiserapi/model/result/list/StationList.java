/*
 * Lists stations from a response page that has no pagination links. get reads the stations entry
 * at the index and returns null if it is absent. The included block is set again on every call
 * rather than once at construction, so a station is prepared only when it is fetched through get.
 */
package com.talviren.android.cruiserapi.model.result.list;

import com.talviren.android.cruiserapi.model.Station;
import com.talviren.android.cruiserapi.model.result.CruiserDataItem;
import com.talviren.android.cruiserapi.model.result.CruiserIncluded;
import com.talviren.android.cruiserapi.model.result.CruiserStation;

import java.util.List;

public class StationList extends AbstractResultList<Station> implements List<Station> {

    public StationList(List<CruiserDataItem> data, CruiserIncluded included) {
        super(data, included);
    }

    @Override
    public Station get(int location) {
        CruiserStation station = data.get(location).stations;
        if (station != null) {
            station.setIncluded(included);
        }
        return station;
    }
}

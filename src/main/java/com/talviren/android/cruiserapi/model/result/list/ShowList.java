/*
 * Lists shows from a response page that has no pagination links. get takes the shows entry of the
 * data item at the index and sets the shared included block on it. It returns null, without
 * touching included, when that entry carries no show.
 */
package com.talviren.android.cruiserapi.model.result.list;

import com.talviren.android.cruiserapi.model.Show;
import com.talviren.android.cruiserapi.model.result.CruiserDataItem;
import com.talviren.android.cruiserapi.model.result.CruiserIncluded;
import com.talviren.android.cruiserapi.model.result.CruiserShow;

import java.util.List;

public class ShowList extends AbstractResultList<Show> implements List < Show > {
    public ShowList(List<CruiserDataItem> data, CruiserIncluded included) {
        super(data, included);
    }

    @Override
    public Show get(int location) {
        CruiserShow show = data.get(location).shows;
        if (show != null) {
            show.setIncluded(included);
        }
        return show;
    }
}

/*
 * Presents raw data items as Show values: get reads each item's shows entry, attaches the list's
 * included block and returns it unchanged. Lists of this type keep no links.
 */
package com.talviren.android.cruiserapi.publicapi.model.result.list;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.Show;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserDataItem;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserIncluded;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserShow;

import java.util.List;

public class ShowList extends AbstractResultList<Show> {
    public ShowList(final List<CruiserDataItem> data, final CruiserIncluded included) throws CruiserDataException {
        super(data, included);
    }

    @Override
    public Show get(int i) {
        final CruiserDataItem item = data.get(i);
        final CruiserShow cruiserShow = item.shows;

        // The null check lets items without a shows entry come back as null elements rather than
        // throw.
        if (cruiserShow != null) {
            cruiserShow.setIncluded(included);
        }

        return cruiserShow;
    }
}

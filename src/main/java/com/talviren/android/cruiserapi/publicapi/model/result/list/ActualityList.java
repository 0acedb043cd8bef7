/*
 * Presents mixed data items as Actuality values, resolving each position on request in get. For
 * every item it attaches the list's included block and returns the first non-null of events,
 * articles or diffusions, checked in that order. An item with none of the three appears as null.
 */
package com.talviren.android.cruiserapi.publicapi.model.result.list;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.Actuality;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserDataItem;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserIncluded;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserLinks;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserObject;

import java.util.List;

public class ActualityList extends AbstractResultList<Actuality> {
    public ActualityList(
        final List<CruiserDataItem> data,
        final CruiserIncluded included,
        final CruiserLinks links
    ) throws CruiserDataException {
        super(data, included, links);
    }

    @Override
    public Actuality get(int i) {
        final CruiserDataItem cruiserDataItem = data.get(i);

        // The order of these checks decides the result: an item holding both events and articles
        // returns the events.
        if (cruiserDataItem.events != null) {
            // The stored object itself is updated and returned, so repeated calls for the same
            // index give the same instance.
            cruiserDataItem.events.setIncluded(included);
            return cruiserDataItem.events;
        }
        if (cruiserDataItem.articles != null) {
            cruiserDataItem.articles.setIncluded(included);
            return cruiserDataItem.articles;
        }
        if (cruiserDataItem.diffusions != null) {
            cruiserDataItem.diffusions.setIncluded(included);
            return cruiserDataItem.diffusions;
        }
        // A null element still counts toward size, since the item stays in data.
        return null;
    }
}

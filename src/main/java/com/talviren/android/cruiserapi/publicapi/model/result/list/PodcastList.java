/*
 * Presents raw data items as Podcast values: get reads the item's podcasts entry, attaches the
 * list's included block and returns the same object. Links are never stored, so the link accessors
 * always return null.
 */
package com.talviren.android.cruiserapi.publicapi.model.result.list;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.Podcast;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserDataItem;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserIncluded;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserPodcast;

import java.util.List;

public class PodcastList extends AbstractResultList<Podcast> {
    public PodcastList(
        final List<CruiserDataItem> data,
        final CruiserIncluded included
    ) throws CruiserDataException {
        super(data, included);
    }

    @Override
    public Podcast get(int i) {
        final CruiserDataItem item = data.get(i);
        final CruiserPodcast cruiserPodcast = item.podcasts;

        // A missing entry is returned as null, and the included block is not attached.
        if (cruiserPodcast != null) {
            cruiserPodcast.setIncluded(included);
        }

        return cruiserPodcast;
    }
}

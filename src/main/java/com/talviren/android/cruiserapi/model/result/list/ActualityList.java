/*
 * Lists actualities from a response page in which each entry may hold either an article or a
 * diffusion. get prefers the article when both are set, falls back to the diffusion, and returns
 * null when neither is present. Whichever object is chosen gets the included block before it is
 * returned. The pagination links are passed through to the base list.
 */
package com.talviren.android.cruiserapi.model.result.list;

import com.talviren.android.cruiserapi.model.Actuality;
import com.talviren.android.cruiserapi.model.result.CruiserDataItem;
import com.talviren.android.cruiserapi.model.result.CruiserIncluded;
import com.talviren.android.cruiserapi.model.result.CruiserLinks;

import java.util.List;

public class ActualityList extends AbstractResultList <Actuality> implements List<Actuality> {
    public ActualityList(List<CruiserDataItem> data, CruiserIncluded included, CruiserLinks links) {
        super(data, included, links);
    }

    @Override
    public Actuality get(int location) {
        CruiserDataItem item = data.get(location);
        if (item.articles != null) {
            item.articles.setIncluded(included);
            return item.articles;
        } else if (item.diffusions != null) {
            item.diffusions.setIncluded(included);
            return item.diffusions;
        }
        return null;
    }
}

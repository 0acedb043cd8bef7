/*
 * Presents raw data items as Diffusion values, reading each item's diffusions entry in get and
 * attaching the list's included block before returning it. The two constructors differ only in
 * whether next and previous links are kept.
 */
package com.talviren.android.cruiserapi.publicapi.model.result.list;

import com.talviren.android.cruiserapi.common.exception.CruiserDataException;
import com.talviren.android.cruiserapi.publicapi.model.Diffusion;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserDataItem;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserDiffusion;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserIncluded;
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserLinks;

import java.util.List;

public class DiffusionList extends AbstractResultList<Diffusion> {
    public DiffusionList(
        final List<CruiserDataItem> data,
        final CruiserIncluded included
    ) throws CruiserDataException {
        // Without links, getLinksNext and getLinksPrev return null.
        super(data, included);
    }

    public DiffusionList(
        final List<CruiserDataItem> data,
        final CruiserIncluded included,
        final CruiserLinks links
    ) throws CruiserDataException {
        super(data, included, links);
    }

    @Override
    public Diffusion get(int i) {
        final CruiserDataItem item = data.get(i);
        final CruiserDiffusion cruiserDiffusion = item.diffusions;

        // An item without diffusions gives null at that index instead of being skipped, so size
        // still counts it.
        if (cruiserDiffusion != null) {
            cruiserDiffusion.setIncluded(included);
        }

        return cruiserDiffusion;
    }
}

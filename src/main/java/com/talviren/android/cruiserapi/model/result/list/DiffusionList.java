/*
 * Lists diffusions from a response page that has no pagination links. get reads the diffusions
 * entry of the data item at the given index. It attaches the shared included block only when that
 * entry is present and returns null for an entry that holds no diffusion.
 */
package com.talviren.android.cruiserapi.model.result.list;

import com.talviren.android.cruiserapi.model.Diffusion;
import com.talviren.android.cruiserapi.model.result.CruiserDataItem;
import com.talviren.android.cruiserapi.model.result.CruiserDiffusion;
import com.talviren.android.cruiserapi.model.result.CruiserIncluded;

import java.util.List;

public class DiffusionList extends AbstractResultList <Diffusion> implements List<Diffusion> {
    public DiffusionList(List<CruiserDataItem> data, CruiserIncluded included) {
        super(data, included);
    }

    @Override
    public Diffusion get(int location) {
        CruiserDiffusion diffusion = data.get(location).diffusions;
        if (diffusion != null) {
            diffusion.setIncluded(included);
        }
        return diffusion;
    }
}

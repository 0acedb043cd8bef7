/*
 * Immutable message naming a brand together with one station to select for it; both references are
 * set once in the constructor.
 */
package com.talviren.echoes.core.domain.brand.event;

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

public class SelectBrandLocaleStationCallEvent {
    public final RefBrand refBrand;
    public final RefStation refStation;

    public SelectBrandLocaleStationCallEvent(RefBrand refBrand, RefStation refStation) {
        this.refBrand = refBrand;
        this.refStation = refStation;
    }
}

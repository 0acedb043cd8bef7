/*
 * Immutable message carrying only the brand whose locale stations are requested.
 */
package com.talviren.echoes.core.domain.brand.event;

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;

public class GetBrandLocaleStationsToSelectCallEvent {
    public final RefBrand refBrand;

    public GetBrandLocaleStationsToSelectCallEvent(RefBrand refBrand) {
        this.refBrand = refBrand;
    }
}

/*
 * Immutable event carrying a list of RefBrand values in a given order. The constructor stores the
 * list reference it receives.
 */
package com.talviren.echoes.core.domain.analytic.event;

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;

import java.util.List;

public class TrackHomeBrandsOrderEvent {

    public final List<RefBrand> orderedBrands;

    public TrackHomeBrandsOrderEvent(List<RefBrand> orderedBrands) {
        this.orderedBrands = orderedBrands;
    }
}

/*
 * Immutable message pairing a brand with its stations, keyed by RefStation in a TreeMap, so
 * iteration follows the enum's declaration order. The map reference is stored exactly as passed
 * in.
 */
package com.talviren.echoes.core.domain.brand.event;

import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation;
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

import java.util.TreeMap;

public class GetBrandLocaleStationsToSelectResultEvent {
    public final RefBrand refBrand;
    public final TreeMap<RefStation, EchoesStation> stations;

    public GetBrandLocaleStationsToSelectResultEvent(RefBrand refBrand, TreeMap<RefStation, EchoesStation> stations) {
        this.refBrand = refBrand;
        this.stations = stations;
    }
}

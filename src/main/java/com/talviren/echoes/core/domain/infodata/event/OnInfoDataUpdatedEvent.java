/*
 * Carries the stations whose timelines InfoDataDomain.onEvent replaced; the list is empty when
 * none were replaced.
 */
package com.talviren.echoes.core.domain.infodata.event;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

import java.util.List;

public class OnInfoDataUpdatedEvent {
    public final List<RefStation> stationsConcerned;

    public OnInfoDataUpdatedEvent(List<RefStation> stationsConcerned) {
        this.stationsConcerned = stationsConcerned;
    }
}

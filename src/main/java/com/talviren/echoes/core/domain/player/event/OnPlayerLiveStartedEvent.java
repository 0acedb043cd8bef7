/*
 * Same shape as the buffered event: one final station reference, stored as given with no null
 * check.
 */
package com.talviren.echoes.core.domain.player.event;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

public class OnPlayerLiveStartedEvent {

    public final RefStation refStation;

    public OnPlayerLiveStartedEvent(RefStation refStation) {
        this.refStation = refStation;
    }
}

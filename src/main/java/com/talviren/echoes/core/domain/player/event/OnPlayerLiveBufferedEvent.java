/*
 * Event carrying the station it concerns in a final field; the constructor stores the reference
 * without a null check.
 */
package com.talviren.echoes.core.domain.player.event;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

public class OnPlayerLiveBufferedEvent {

    public final RefStation refStation;

    public OnPlayerLiveBufferedEvent(RefStation refStation) {
        this.refStation = refStation;
    }
}

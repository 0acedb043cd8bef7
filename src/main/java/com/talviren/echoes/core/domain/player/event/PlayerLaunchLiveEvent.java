/*
 * Carries the station to launch; PlayerLaunchLiveUseCase.exec builds it from its argument and
 * posts it unchanged.
 */
package com.talviren.echoes.core.domain.player.event;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

public class PlayerLaunchLiveEvent {

    public final RefStation refStation;

    public PlayerLaunchLiveEvent(RefStation refStation) {
        this.refStation = refStation;
    }
}

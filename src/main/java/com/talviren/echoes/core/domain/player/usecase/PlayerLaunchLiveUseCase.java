/*
 * Posts a PlayerLaunchLiveEvent for the given station through the post method inherited from
 * AbstractUseCase, using the injected EventBus.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.player.PlayerDomain;
import com.talviren.echoes.core.domain.player.event.PlayerLaunchLiveEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PlayerLaunchLiveUseCase extends AbstractUseCase {

    @Inject
    public PlayerDomain playerDomain;

    @Inject
    public PlayerLaunchLiveUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * The station is forwarded unchanged and not checked for null; a new event is built on each
     * call.
     */
    public void exec(RefStation refStation) {
        post(new PlayerLaunchLiveEvent(refStation));
    }
}

/*
 * Posts a new PlayerStopLiveEvent on each exec call, through the post method inherited from
 * AbstractUseCase with the EventBus given at construction.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.player.PlayerDomain;
import com.talviren.echoes.core.domain.player.event.PlayerStopLiveEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PlayerStopLiveUseCase extends AbstractUseCase {

    /**
     * Public so the members injector can set it after construction.
     */
    @Inject
    public PlayerDomain playerDomain;

    @Inject
    public PlayerStopLiveUseCase(EventBus eventBus) {
        super(eventBus);
    }

    public void exec() {
       post(new PlayerStopLiveEvent());
    }
}

/*
 * Posts a new PlayerPauseAodEvent on each exec call, through the post method inherited from
 * AbstractUseCase with the EventBus given at construction.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.player.PlayerDomain;
import com.talviren.echoes.core.domain.player.event.PlayerPauseAodEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PlayerPauseAodUseCase extends AbstractUseCase {

    /**
     * Public so the members injector can assign it after construction.
     */
    @Inject
    public PlayerDomain playerDomain;

    @Inject
    public PlayerPauseAodUseCase(EventBus eventBus) {
        super(eventBus);
    }

    public void exec() {
        post(new PlayerPauseAodEvent());
    }
}

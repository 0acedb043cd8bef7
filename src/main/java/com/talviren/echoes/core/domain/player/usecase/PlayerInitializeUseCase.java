/*
 * Turns an initialize request into a PlayerInitializeEvent and hands it to the post method
 * inherited from AbstractUseCase, with the EventBus passed to the constructor.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.player.PlayerDomain;
import com.talviren.echoes.core.domain.player.event.PlayerInitializeEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PlayerInitializeUseCase extends AbstractUseCase {

    /**
     * Not private, so the members injector can set it after construction.
     */
    @Inject
    public PlayerDomain playerDomain;

    @Inject
    public PlayerInitializeUseCase(EventBus eventBus) {
        super(eventBus);
    }

    public void exec() {
        post(new PlayerInitializeEvent());
    }
}

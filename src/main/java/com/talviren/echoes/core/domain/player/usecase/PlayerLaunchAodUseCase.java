/*
 * Wraps a launch context in a PlayerLaunchDiffusionEvent and posts it through the inherited post
 * method with the injected EventBus.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.player.PlayerDomain;
import com.talviren.echoes.core.domain.player.event.PlayerLaunchDiffusionEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PlayerLaunchAodUseCase extends AbstractUseCase {

    @Inject
    public PlayerDomain playerDomain;

    @Inject
    public PlayerLaunchAodUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * The context is passed on unchanged, with no null check, and each call posts a new event.
     */
    public void exec(PlayerLaunchDiffusionEvent.LaunchDiffusionContext launchDiffusionContext) {
        post(new PlayerLaunchDiffusionEvent(launchDiffusionContext));
    }
}

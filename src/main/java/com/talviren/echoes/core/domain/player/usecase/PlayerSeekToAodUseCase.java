/*
 * Posts a PlayerSeekToAodEvent carrying a position, through the inherited post method with the
 * injected EventBus.
 */
package com.talviren.echoes.core.domain.player.usecase;

import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.player.PlayerDomain;
import com.talviren.echoes.core.domain.player.event.PlayerSeekToAodEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PlayerSeekToAodUseCase extends AbstractUseCase {

    @Inject
    public PlayerDomain playerDomain;

    @Inject
    public PlayerSeekToAodUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * The position is forwarded unchanged with no range check, so negative values reach
     * subscribers as given.
     */
    public void exec(long position) {
        post(new PlayerSeekToAodEvent(position));
    }
}

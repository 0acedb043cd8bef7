/*
 * Packs the requested standby state and its timestamp into a call event and posts it on the shared
 * EventBus, so a subscriber handles the change away from the caller.
 */
package com.talviren.echoes.core.domain.standby.usecase;

import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.standby.StandbyDomain;
import com.talviren.echoes.core.domain.standby.event.SetStandbyPreferenceCallEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SetStandbyPreferenceUseCase extends AbstractUseCase {

    @Inject
    public StandbyDomain standbyDomain;

    @Inject
    public SetStandbyPreferenceUseCase(EventBus eventBus) {
        super(eventBus);
    }

    public void exec(boolean isEnabled, long timestampMs) {
        post(new SetStandbyPreferenceCallEvent(isEnabled, timestampMs));
    }

}

/*
 * Wraps a request for the standby preference in a call event and posts it on the shared EventBus.
 * The subscriber that handles that event does the lookup.
 */
package com.talviren.echoes.core.domain.standby.usecase;

import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.standby.StandbyDomain;
import com.talviren.echoes.core.domain.standby.event.GetStandbyPreferenceCallEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GetStandbyPreferenceUseCase extends AbstractUseCase {

    @Inject
    public StandbyDomain standbyDomain;

    @Inject
    public GetStandbyPreferenceUseCase(EventBus eventBus) {
        super(eventBus);
    }

    public void exec() {
        post(new GetStandbyPreferenceCallEvent());
    }

}

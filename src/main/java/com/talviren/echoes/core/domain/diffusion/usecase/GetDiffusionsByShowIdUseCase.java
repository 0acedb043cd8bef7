/*
 * Turns a request for a show's diffusions into a GetDiffusionsByShowIdCallEvent and posts it on
 * the event bus passed to AbstractUseCase.
 */
package com.talviren.echoes.core.domain.diffusion.usecase;

import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.diffusion.DiffusionDomain;
import com.talviren.echoes.core.domain.diffusion.event.GetDiffusionsByShowIdCallEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GetDiffusionsByShowIdUseCase extends AbstractUseCase {

    @Inject
    public DiffusionDomain diffusionDomain;

    @Inject
    public GetDiffusionsByShowIdUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * Nothing is returned, so any result has to arrive through the bus rather than from this call.
     */
    public void exec(int callerUid, String showId, String showArtId, int offset) {
        post(new GetDiffusionsByShowIdCallEvent(callerUid, showId, showArtId, offset));
    }
}

/*
 * Turns a request for show data into a GetShowDataCallEvent handed to the EventBus-backed base
 * class. The method returns nothing, so any result has to arrive through another channel.
 */
package com.talviren.echoes.core.domain.show.usecase;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.show.ShowDomain;
import com.talviren.echoes.core.domain.show.event.GetShowDataCallEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GetShowDataUseCase extends AbstractUseCase {

    @Inject
    public ShowDomain showDomain;

    @Inject
    public GetShowDataUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * Hands the four arguments to post unchanged; nothing is checked here, so null titles, dates
     * or stations go straight into the event.
     */
    public void exec(int diffusionId, String showTitle, String diffusionDate, RefStation refStation) {
        post(new GetShowDataCallEvent(diffusionId, showTitle, diffusionDate, refStation));
    }
}

/*
 * Records a home card click: exec wraps the card id in a TrackHomeCardClickEvent and hands it to
 * the inherited post method, which relies on the EventBus passed to the base class.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.analytic.event.TrackHomeCardClickEvent;
import com.talviren.echoes.core.domain.common.AbstractUseCase;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TrackHomeCardClickUseCase extends AbstractUseCase {

    @Inject
    public AnalyticDomain analyticDomain;

    @Inject
    public TrackHomeCardClickUseCase(final EventBus eventBus) {
        super(eventBus);
    }

    public void exec(String cardId) {
        post(new TrackHomeCardClickEvent(cardId));
    }
}

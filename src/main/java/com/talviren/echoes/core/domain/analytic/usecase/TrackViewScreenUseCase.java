/*
 * On each exec call, turns the given ViewScreen into a TrackViewScreenEvent and passes it to the
 * inherited post method. The constructor hands the injected EventBus up to AbstractUseCase.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.analytic.enums.ViewScreen;
import com.talviren.echoes.core.domain.analytic.event.TrackViewScreenEvent;
import com.talviren.echoes.core.domain.common.AbstractUseCase;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TrackViewScreenUseCase extends AbstractUseCase {
    @Inject
    public AnalyticDomain analyticDomain;

    @Inject
    public TrackViewScreenUseCase(EventBus eventBus) {
        super(eventBus);
    }

    public void exec(ViewScreen screen) {
        TrackViewScreenEvent event = new TrackViewScreenEvent(screen);
        post(event);
    }
}

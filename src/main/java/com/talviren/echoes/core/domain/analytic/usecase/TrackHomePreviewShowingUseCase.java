/*
 * Reports that a station preview on the home screen is being shown. exec wraps the given
 * RefStation in a TrackHomePreviewShowingEvent and passes it to the inherited post method, which
 * works with the EventBus given to the base constructor.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.analytic.event.TrackHomePreviewShowingEvent;
import com.talviren.echoes.core.domain.common.AbstractUseCase;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TrackHomePreviewShowingUseCase extends AbstractUseCase {

    @Inject
    public AnalyticDomain analyticDomain;

    @Inject
    public TrackHomePreviewShowingUseCase(final EventBus eventBus) {
        super(eventBus);
    }

    public void exec(RefStation station) {
        post(new TrackHomePreviewShowingEvent(station));
    }
}

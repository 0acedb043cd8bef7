/*
 * Reports that a home station preview was shown. exec builds a TrackHomePreviewShownEvent from the
 * given RefStation and sends it through the inherited post method, which relies on the EventBus
 * handed to the base constructor.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.analytic.AnalyticDomain;
import com.talviren.echoes.core.domain.analytic.event.TrackHomePreviewShownEvent;
import com.talviren.echoes.core.domain.common.AbstractUseCase;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TrackHomePreviewShownUseCase extends AbstractUseCase {

    @Inject
    public AnalyticDomain analyticDomain;

    @Inject
    public TrackHomePreviewShownUseCase(final EventBus eventBus) {
        super(eventBus);
    }

    public void exec(RefStation station) {
        post(new TrackHomePreviewShownEvent(station));
    }
}

package com.talviren.echoes.core.domain.station.usecase;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.station.StationDomain;
import com.talviren.echoes.core.domain.station.event.GetStationDataCallEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Fetching is requested by posting an event rather than by calling the injected domain directly;
 * the domain's subscriber does the work.
 */
public class GetStationDataUseCase extends AbstractUseCase {

    @Inject public StationDomain stationDomain;

    @Inject
    public GetStationDataUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * Delegate station data fetching to domain layer
     *
     * @param source         Request source
     * @param refStation     Station
     * @param offsetSteps    Steps offset
     * @param stationIndexId Index id
     */
    public void exec(int source, RefStation refStation, int offsetSteps, int stationIndexId) {
        // Arguments are passed through unchecked, so null or out-of-range values reach the event
        // handler as given.
        post(new GetStationDataCallEvent(source, refStation, offsetSteps, stationIndexId));
    }
}

/*
 * Asks for a network sync of stations by posting a SyncStationsFromNetworkEvent with no payload
 * through the base class's post method. The use case does no fetching itself.
 */
package com.talviren.echoes.core.domain.station.usecase;

import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.station.StationDomain;
import com.talviren.echoes.core.domain.station.event.SyncStationsFromNetworkEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SyncStationsFromNetworkUseCase extends AbstractUseCase {

    @Inject public StationDomain stationDomain;

    @Inject
    public SyncStationsFromNetworkUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * Each call posts a new event, so repeated calls post repeated events.
     */
    public void exec() {
        post(new SyncStationsFromNetworkEvent());
    }
}

/*
 * Posts a RegisterDataNeedEvent, built from a data need source and any number of stations, on the
 * EventBus given to the constructor. The stepDomain field is set after construction by the members
 * injector.
 */
package com.talviren.echoes.core.domain.step.usecase;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.step.StepDomain;
import com.talviren.echoes.core.domain.step.constant.DataNeedSource;
import com.talviren.echoes.core.domain.step.event.RegisterDataNeedEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class RegisterDataNeedUseCase
        extends AbstractUseCase {

    @Inject
    public StepDomain stepDomain;

    @Inject
    public RegisterDataNeedUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * Calling with no stations still posts an event, which then carries an empty array.
     */
    public void exec(DataNeedSource dataNeedSource, RefStation... refStations) {
        // notify step domain of register data need
        post((new RegisterDataNeedEvent(dataNeedSource, refStations)));
    }

}

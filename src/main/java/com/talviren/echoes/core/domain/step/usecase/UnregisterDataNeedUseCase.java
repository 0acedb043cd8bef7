/*
 * Posts an UnregisterDataNeedEvent carrying only the given data need source, with no stations, on
 * the EventBus given to the constructor. The stepDomain field is set after construction by the
 * members injector.
 */
package com.talviren.echoes.core.domain.step.usecase;

import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.step.StepDomain;
import com.talviren.echoes.core.domain.step.constant.DataNeedSource;
import com.talviren.echoes.core.domain.step.event.UnregisterDataNeedEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class UnregisterDataNeedUseCase
        extends AbstractUseCase {

    @Inject
    public StepDomain stepDomain;

    @Inject
    public UnregisterDataNeedUseCase(EventBus eventBus) {
        super(eventBus);
    }

    public void exec(DataNeedSource dataNeedSource) {
        // notify step domain of unregister data need
        post((new UnregisterDataNeedEvent(dataNeedSource)));
    }

}

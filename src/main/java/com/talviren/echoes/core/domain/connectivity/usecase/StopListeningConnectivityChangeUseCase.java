/*
 * Posts a stop event so ConnectivityDomain drops the caller from its listeners and unregisters the
 * receiver once none remain. exec reduces the given object to System.identityHashCode, so it must
 * receive the same object passed to the start use case, or nothing is removed. The injected
 * connectivityDomain field is set after construction and is not read by exec.
 */
package com.talviren.echoes.core.domain.connectivity.usecase;

import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.connectivity.ConnectivityDomain;
import com.talviren.echoes.core.domain.connectivity.event.StopListeningConnectivityChangeEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * StopListeningConnectivityChangeUseCase
 */

public class StopListeningConnectivityChangeUseCase extends AbstractUseCase {

    @Inject
    public ConnectivityDomain connectivityDomain;

    @Inject
    public StopListeningConnectivityChangeUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * <strong>Unregister listener from Connectivity changes.</strong>
     *
     * @param objectToHash object hash to add in
     *                     {@link com.talviren.echoes.core.domain.connectivity.event.StopListeningConnectivityChangeEvent}
     *                     event
     */
    public void exec(Object objectToHash) {
        this.post(new StopListeningConnectivityChangeEvent(System.identityHashCode(objectToHash)));
    }

}

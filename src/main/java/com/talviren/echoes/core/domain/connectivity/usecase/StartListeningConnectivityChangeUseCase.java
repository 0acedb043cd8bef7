/*
 * Posts a start event so ConnectivityDomain counts the caller as a connectivity listener and
 * registers its receiver if needed. exec reduces the given object to System.identityHashCode,
 * which becomes the listener key. To remove that key, the stop use case must be given the same
 * object. The injected connectivityDomain field is set after construction and is not read by exec.
 */
package com.talviren.echoes.core.domain.connectivity.usecase;

import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.connectivity.ConnectivityDomain;
import com.talviren.echoes.core.domain.connectivity.event.StartListeningConnectivityChangeEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * StartListeningConnectivityChangeUseCase
 */

public class StartListeningConnectivityChangeUseCase extends AbstractUseCase {

    @Inject
    public ConnectivityDomain connectivityDomain;

    @Inject
    public StartListeningConnectivityChangeUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * <strong>Register listener to Connectivity changes.</strong>
     *
     * @param objectToHash object hash to add in
     *                     {@link com.talviren.echoes.core.domain.connectivity.event.StartListeningConnectivityChangeEvent}
     *                     event
     */
    public void exec(Object objectToHash) {
        this.post(new StartListeningConnectivityChangeEvent(System.identityHashCode(objectToHash)));
    }

}

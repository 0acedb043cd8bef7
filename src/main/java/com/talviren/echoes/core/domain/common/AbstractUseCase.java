package com.talviren.echoes.core.domain.common;

import org.greenrobot.eventbus.EventBus;

/**
 * UseCase Base Class : post event Bus Event in this class
 */

public abstract class AbstractUseCase {

    private final EventBus eventBus;

    public AbstractUseCase(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * The event is handed to the shared bus, so any subscriber registered for its type receives
     * it, including ones on other threads.
     */
    protected void post(Object eventBusEvent) {
        this.eventBus.post(eventBusEvent);
    }

}

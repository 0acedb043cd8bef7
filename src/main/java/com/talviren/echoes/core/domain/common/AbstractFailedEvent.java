/*
 * Base for failure events, exposing the DomainException that describes the failure through a
 * public final field.
 */
package com.talviren.echoes.core.domain.common;

import com.talviren.echoes.core.domain.exception.DomainException;

/**
 * Failed Base Event
 */

public abstract class AbstractFailedEvent {

    public final DomainException domainException;

    public AbstractFailedEvent(DomainException domainException) {
        this.domainException = domainException;
    }

}

/*
 * Signals a failed search by passing the DomainException unchanged to the AbstractFailedEvent
 * constructor. It adds no fields of its own.
 */
package com.talviren.echoes.core.domain.search.event;

import com.talviren.echoes.core.domain.common.AbstractFailedEvent;
import com.talviren.echoes.core.domain.exception.DomainException;

public class GetSearchResultsFailedEvent extends AbstractFailedEvent {
    public GetSearchResultsFailedEvent(DomainException domainException) {
        super(domainException);
    }
}

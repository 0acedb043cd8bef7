/*
 * Signals that listing shows by category failed, passing the domain exception to
 * AbstractFailedEvent.
 */
package com.talviren.echoes.core.domain.show.event

import com.talviren.echoes.core.domain.common.AbstractFailedEvent
import com.talviren.echoes.core.domain.exception.DomainException

class GetShowsByCategoryIdFailedEvent(domainException: DomainException) : AbstractFailedEvent(domainException)

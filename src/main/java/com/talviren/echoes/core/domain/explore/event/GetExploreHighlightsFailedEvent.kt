package com.talviren.echoes.core.domain.explore.event

import com.talviren.echoes.core.domain.common.AbstractFailedEvent
import com.talviren.echoes.core.domain.exception.DomainException

/**
 * Event to be posted as a result from [GetExploreHighlightsCallEvent] if an error occurred.
 *
 * @param[domainException] The exception that caused the failure.
 * @param[updateData] Defaults to true.
 */
class GetExploreHighlightsFailedEvent(
    domainException: DomainException,
    val updateData: Boolean = true
) : AbstractFailedEvent(domainException)

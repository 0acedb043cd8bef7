/*
 * Reports a failed category fetch; unlike the other failure events in this package, it carries no
 * callerUid, only the exception handed to AbstractFailedEvent.
 */
package com.talviren.echoes.core.domain.diffusion.event

import com.talviren.echoes.core.domain.common.AbstractFailedEvent
import com.talviren.echoes.core.domain.exception.DomainException

class GetDiffusionsByCategoryIdFailedEvent(
    domainException: DomainException
) : AbstractFailedEvent(domainException)

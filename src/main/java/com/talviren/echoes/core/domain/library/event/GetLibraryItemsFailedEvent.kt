/*
 * Records a failed library items request, keeping the caller uid and a download podcasts count.
 * The DomainException is not stored as a field here; it goes straight to the AbstractFailedEvent
 * constructor.
 */
package com.talviren.echoes.core.domain.library.event

import com.talviren.echoes.core.domain.common.AbstractFailedEvent
import com.talviren.echoes.core.domain.exception.DomainException

class GetLibraryItemsFailedEvent(
    val callerUid: Int,
    val downloadPodcastsCount: Int,
    domainException: DomainException
) : AbstractFailedEvent(domainException)

/*
 * Requests deletion of several downloaded podcasts at once by posting a single
 * DeleteDownloadPodcastsCallEvent that carries all the ids.
 */
package com.talviren.echoes.core.domain.download.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.download.DownloadDomain
import com.talviren.echoes.core.domain.download.event.DeleteDownloadPodcastsCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class DeleteDownloadPodcastsUseCase @Inject constructor(eventBus: EventBus) :
    AbstractUseCase(eventBus) {
    @Inject
    lateinit var downloadDomain: DownloadDomain

    /**
     * No check for an empty list or repeated ids happens here; the list goes straight into the
     * event.
     */
    fun exec(downloadPodcastIds: List<String>) {
        post(DeleteDownloadPodcastsCallEvent(downloadPodcastIds))
    }
}

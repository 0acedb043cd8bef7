/*
 * Requests one download record by posting a GetDownloadPodcastCallEvent tagged with the caller's
 * uid. exec returns Unit, so any result has to arrive through whatever answers that event.
 */
package com.talviren.echoes.core.domain.download.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.download.DownloadDomain
import com.talviren.echoes.core.domain.download.event.GetDownloadPodcastCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class GetDownloadPodcastUseCase @Inject constructor(eventBus: EventBus) : AbstractUseCase(eventBus) {
    /**
     * Set by field injection, not by the constructor; lateinit means an early read throws instead
     * of yielding null.
     */
    @Inject
    lateinit var downloadDomain: DownloadDomain

    fun exec(callerUid: Int, downloadId: String) {
        post(GetDownloadPodcastCallEvent(callerUid, downloadId))
    }
}

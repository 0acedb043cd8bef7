/*
 * Requests the list of downloaded podcasts by posting a GetDownloadPodcastsCallEvent tagged with
 * callerUid. exec returns nothing, so callers receive the list through later handling of that
 * event.
 */
package com.talviren.echoes.core.domain.download.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.download.DownloadDomain
import com.talviren.echoes.core.domain.download.event.GetDownloadPodcastsCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class GetDownloadPodcastsUseCase @Inject constructor(eventBus: EventBus) :
    AbstractUseCase(eventBus) {
    @Inject
    lateinit var downloadDomain: DownloadDomain

    fun exec(callerUid: Int) {
        post(GetDownloadPodcastsCallEvent(callerUid))
    }
}

/*
 * Requests the number of downloaded podcasts by posting a GetDownloadPodcastsCountCallEvent tagged
 * with callerUid. The count is not returned from exec.
 */
package com.talviren.echoes.core.domain.download.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.download.DownloadDomain
import com.talviren.echoes.core.domain.download.event.GetDownloadPodcastsCountCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class GetDownloadPodcastsCountUseCase @Inject constructor(eventBus: EventBus) :
    AbstractUseCase(eventBus) {
    /**
     * Field-injected after construction; reading this lateinit property before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var downloadDomain: DownloadDomain

    fun exec(callerUid: Int) {
        post(GetDownloadPodcastsCountCallEvent(callerUid))
    }
}

/*
 * Posts a DeleteReadDownloadPodcastsCallEvent with no arguments. Choosing what to delete is left
 * entirely to the event's handler.
 */
package com.talviren.echoes.core.domain.download.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.download.DownloadDomain
import com.talviren.echoes.core.domain.download.event.DeleteReadDownloadPodcastsCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class DeleteReadDownloadPodcastsUseCase @Inject constructor(eventBus: EventBus) :
    AbstractUseCase(eventBus) {

    /**
     * Filled by field injection after the constructor runs; as a lateinit property, reading it
     * before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var downloadDomain: DownloadDomain

    fun exec() {
        post(DeleteReadDownloadPodcastsCallEvent())
    }
}

/*
 * Posts an UnregisterUpdateDownloadCallEvent with no payload, leaving the unregistering to
 * whatever subscribes to that event.
 */
package com.talviren.echoes.core.domain.download.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.download.DownloadDomain
import com.talviren.echoes.core.domain.download.event.UnregisterUpdateDownloadCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class UnregisterUpdateDownloadUseCase @Inject constructor(eventBus: EventBus) :
    AbstractUseCase(eventBus) {
    /**
     * Filled by field injection, not by the constructor; as a lateinit property, reading it before
     * injection throws.
     */
    @Inject
    lateinit var downloadDomain: DownloadDomain

    fun exec() {
        post(UnregisterUpdateDownloadCallEvent())
    }
}

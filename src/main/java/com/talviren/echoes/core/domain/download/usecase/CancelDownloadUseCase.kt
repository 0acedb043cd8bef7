/*
 * Turns a cancel request for one download id into a CancelDownloadCallEvent passed to the
 * inherited post. The cancelling itself is done by whatever handles that event, not in this class.
 */
package com.talviren.echoes.core.domain.download.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.download.DownloadDomain
import com.talviren.echoes.core.domain.download.event.CancelDownloadCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class CancelDownloadUseCase @Inject constructor(eventBus: EventBus) :
    AbstractUseCase(eventBus) {
    @Inject
    lateinit var downloadDomain: DownloadDomain

    fun exec(downloadId: String) {
        post(CancelDownloadCallEvent(downloadId))
    }
}

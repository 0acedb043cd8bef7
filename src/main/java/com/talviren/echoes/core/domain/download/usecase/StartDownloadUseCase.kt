/*
 * Starts a download by posting a StartDownloadCallEvent that bundles the given DiffusionDto with
 * an image path. The transfer itself is run by the event's handler.
 */
package com.talviren.echoes.core.domain.download.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import com.talviren.echoes.core.domain.download.DownloadDomain
import com.talviren.echoes.core.domain.download.event.StartDownloadCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class StartDownloadUseCase @Inject constructor(eventBus: EventBus) : AbstractUseCase(eventBus) {
    /**
     * Field-injected after construction; reading this lateinit property too early throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var downloadDomain: DownloadDomain

    fun exec(diffusionDto: DiffusionDto, imagePath: String) {
        post(StartDownloadCallEvent(diffusionDto, imagePath))
    }
}

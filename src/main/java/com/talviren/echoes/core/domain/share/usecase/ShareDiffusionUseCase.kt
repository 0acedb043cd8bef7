/*
 * exec wraps the title and optional url in a ShareDiffusionCallEvent for the base class's post;
 * the injected ShareDomain, registered on the bus when constructed, receives it.
 */
package com.talviren.echoes.core.domain.share.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.share.ShareDomain
import com.talviren.echoes.core.domain.share.event.ShareDiffusionCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class ShareDiffusionUseCase @Inject constructor(eventBus: EventBus) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var shareDomain: ShareDomain

    fun exec(diffusionTitle: String, diffusionUrl: String?) {
        post(ShareDiffusionCallEvent(diffusionTitle, diffusionUrl))
    }
}

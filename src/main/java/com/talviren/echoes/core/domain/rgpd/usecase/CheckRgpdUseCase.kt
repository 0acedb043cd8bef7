/*
 * Starts an RGPD check by posting a request event that RgpdDomain answers on a background thread,
 * so exec returns without waiting for the result.
 */
package com.talviren.echoes.core.domain.rgpd.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.rgpd.RgpdDomain
import com.talviren.echoes.core.domain.rgpd.event.CheckRgpdCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class CheckRgpdUseCase @Inject
constructor(eventBus: EventBus) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var rgpdDomain: RgpdDomain

    fun exec() {
        post(CheckRgpdCallEvent())
    }
}

/*
 * Reports that the Play Services update prompt was dismissed by posting a cancel event through the
 * base class; PlayServicesDomain's subscriber then records the prompt as already asked.
 */
package com.talviren.echoes.core.domain.playservices.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.playservices.PlayServicesDomain
import com.talviren.echoes.core.domain.playservices.event.OnPlayServicesUpdateCanceledEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class OnPlayServicesUpdateCanceledUseCase @Inject
constructor(eventBus: EventBus) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var playServicesDomain: PlayServicesDomain

    fun exec() {
        post(OnPlayServicesUpdateCanceledEvent())
    }
}

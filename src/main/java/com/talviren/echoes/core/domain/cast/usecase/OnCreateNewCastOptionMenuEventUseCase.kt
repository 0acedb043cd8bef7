/*
 * Posts an OnCreateNewCastOptionMenuEvent on the injected EventBus through AbstractUseCase.post.
 * Nothing is returned, so any effect comes from the subscribers of that event.
 */
package com.talviren.echoes.core.domain.cast.usecase

import com.talviren.echoes.core.domain.cast.CastDomain
import com.talviren.echoes.core.domain.cast.event.OnCreateNewCastOptionMenuEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class OnCreateNewCastOptionMenuEventUseCase @Inject
constructor(eventBus: EventBus) : AbstractUseCase(eventBus) {
    @Inject
    lateinit var castDomain: CastDomain

    fun exec() {
        post(OnCreateNewCastOptionMenuEvent())
    }
}

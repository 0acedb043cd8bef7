/*
 * Turns any object into a StartListeningCastStateChangeEvent that carries only the object's
 * identity hash. The event is then posted on the EventBus.
 */
package com.talviren.echoes.core.domain.cast.usecase

import com.talviren.echoes.core.domain.cast.CastDomain
import com.talviren.echoes.core.domain.cast.event.StartListeningCastStateChangeEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class StartListeningCastStateChangeUseCase @Inject
constructor(eventBus: EventBus) : AbstractUseCase(eventBus) {
    @Inject
    lateinit var castDomain: CastDomain

    // identityHashCode ignores an overridden hashCode, so two equal but distinct objects give
    // different numbers. Passing the same instance to StopListeningCastStateChangeUseCase gives
    // the same number.
    fun exec(`object`: Any) {
        post(StartListeningCastStateChangeEvent(System.identityHashCode(`object`)))
    }
}

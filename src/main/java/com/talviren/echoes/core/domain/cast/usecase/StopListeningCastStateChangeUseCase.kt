/*
 * Mirrors the start use case: it posts a StopListeningCastStateChangeEvent keyed by the identity
 * hash of the object it is given.
 */
package com.talviren.echoes.core.domain.cast.usecase

import com.talviren.echoes.core.domain.cast.CastDomain
import com.talviren.echoes.core.domain.cast.event.StopListeningCastStateChangeEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class StopListeningCastStateChangeUseCase @Inject
constructor(eventBus: EventBus) : AbstractUseCase(eventBus) {
    @Inject
    lateinit var castDomain: CastDomain

    // Only the same instance that was passed to StartListeningCastStateChangeUseCase yields the
    // same number; an equal copy does not.
    fun exec(`object`: Any) {
        post(StopListeningCastStateChangeEvent(System.identityHashCode(`object`)))
    }
}

package com.talviren.echoes.core.domain.explore.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.explore.ExploreDomain
import com.talviren.echoes.core.domain.explore.event.GetExploreBestOfCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Use case to retrieve the Explore screen's best of content.
 *
 * The result will be posted as [GetExploreBestOfSucceedEvent] if successful or
 * [GetExploreBestOfFailedEvent] if an error occurred.
 */
class GetExploreBestOfUseCase @Inject constructor(eventBus: EventBus) :
    AbstractUseCase(eventBus) {
    /**
     * Field-injected rather than passed to the constructor, so it is only set once the injector
     * has run; reading it before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var exploreDomain: ExploreDomain

    /**
     * Execute the getExploreBestOf action.
     */
    fun exec() {
        // Returns at once; the result arrives later as an event on the bus, so callers must be
        // subscribed before calling this.
        post(GetExploreBestOfCallEvent())
    }
}

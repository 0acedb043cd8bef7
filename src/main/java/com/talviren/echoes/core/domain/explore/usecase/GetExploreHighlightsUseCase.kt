package com.talviren.echoes.core.domain.explore.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.explore.ExploreDomain
import com.talviren.echoes.core.domain.explore.event.GetExploreHighlightsCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Use case to retrieve the explore screen highlights content.
 *
 * The result will be posted as [GetExploreHighlightsSucceedEvent] if successful or
 * [GetExploreHighlightsFailedEvent] if an error occurred.
 */
class GetExploreHighlightsUseCase @Inject constructor(eventBus: EventBus) :
    AbstractUseCase(eventBus) {
    /**
     * Field-injected, so it is unset until the injector runs; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var exploreDomain: ExploreDomain

    /**
     * Execute the getExploreHighlights action.
     */
    fun exec() {
        // Posting is asynchronous from the caller's view; the outcome comes back only as a
        // highlights succeed or failed event.
        post(GetExploreHighlightsCallEvent())
    }
}

package com.talviren.echoes.core.domain.explore.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.explore.ExploreDomain
import com.talviren.echoes.core.domain.explore.event.GetExploreRecentsCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Use case to retrieve the Explore screen's recent content.
 *
 * The result will be posted as [GetExploreRecentsSucceedEvent] if successful or
 * [GetExploreRecentsFailedEvent] if an error occurred.
 */
class GetExploreRecentsUseCase @Inject constructor(eventBus: EventBus) :
    AbstractUseCase(eventBus) {
    /**
     * Field-injected, so it is unset until the injector runs; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var exploreDomain: ExploreDomain

    /**
     * Execute the getExploreRecents action.
     */
    fun exec() {
        // Posting is asynchronous from the caller's view; the outcome comes back only as a recents
        // succeed or failed event.
        post(GetExploreRecentsCallEvent())
    }
}

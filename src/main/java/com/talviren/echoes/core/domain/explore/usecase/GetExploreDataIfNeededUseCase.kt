package com.talviren.echoes.core.domain.explore.usecase

import com.talviren.echoes.core.domain.common.AbstractUseCase
import com.talviren.echoes.core.domain.explore.ExploreDomain
import com.talviren.echoes.core.domain.explore.event.GetExploreDataIfNeededCallEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Use case to retrieve explore screen data only if needed, otherwise the local data is used.
 *
 * The result will be posted as [GetExploreHighlightsSucceedEvent],
 * [GetExploreRecentsSucceedEvent] [GetExploreBestOfSucceedEvent] if successful or
 * [GetExploreHighlightsFailedEvent], [GetExploreRecentsFailedEvent],
 * [GetExploreBestOfFailedEvent] if an error occurred and
 * [GetExploreNoNewDataEvent] if the local data was used instead of doing a request.
 */
class GetExploreDataIfNeededUseCase @Inject constructor(eventBus: EventBus) :
    AbstractUseCase(eventBus) {
    /**
     * Field-injected and not read in this class; it stays unset until the injector runs, and
     * reading it earlier throws.
     */
    @Inject
    lateinit var exploreDomain: ExploreDomain

    /**
     * Execute the getExploreDataIfNeeded action.
     */
    fun exec() {
        // Only posts the request; whichever handler receives it decides between posting
        // per-section results and posting GetExploreNoNewDataEvent, so callers should subscribe to
        // all of them.
        post(GetExploreDataIfNeededCallEvent())
    }
}

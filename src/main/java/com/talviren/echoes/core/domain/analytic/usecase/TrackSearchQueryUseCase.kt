/*
 * Packs a search query, together with whether it returned results, into a TrackSearchQueryEvent
 * handed to the inherited post.
 */
package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackSearchQueryEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Use case that will be used to track the search query
 */
class TrackSearchQueryUseCase @Inject constructor(
    eventBus: EventBus
) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var analyticDomain: AnalyticDomain

    /**
     * An empty query is passed on unchanged, since no check is made here on query or hasResults.
     */
    fun exec(query: String, hasResults: Boolean) {
        post(TrackSearchQueryEvent(query, hasResults))
    }

}

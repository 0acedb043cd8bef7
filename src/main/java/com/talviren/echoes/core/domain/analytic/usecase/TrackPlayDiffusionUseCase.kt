/*
 * Wraps the arguments of a diffusion play into a TrackPlayDiffusionEvent and passes it to post
 * from AbstractUseCase, whose constructor receives the injected EventBus.
 */
package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.enums.PublisherAdvertiser
import com.talviren.echoes.core.domain.analytic.event.TrackPlayDiffusionEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Use case that will be used to track a play diffusion event
 */
class TrackPlayDiffusionUseCase @Inject constructor(
    eventBus: EventBus
) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var analyticDomain: AnalyticDomain

    /**
     * categoryId defaults to null, so callers without a category can pass just the first two
     * arguments.
     */
    fun exec(
        diffusionId: String,
        publisherAdvertiser: PublisherAdvertiser,
        categoryId: Int? = null
    ) {
        post(TrackPlayDiffusionEvent(diffusionId, publisherAdvertiser, categoryId))
    }

}

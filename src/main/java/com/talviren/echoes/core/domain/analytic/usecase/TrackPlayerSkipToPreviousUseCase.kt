package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackPlayerSkipToPreviousEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Use case that will be used to track the player skip to previous
 */
class TrackPlayerSkipToPreviousUseCase @Inject constructor(
    eventBus: EventBus
) : AbstractUseCase(eventBus) {

    /**
     * Filled by field injection, not the constructor; reading it first throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticDomain: AnalyticDomain

    /**
     * No arguments: every call builds and posts a new event, so repeated skips are each tracked
     * separately.
     */
    fun exec() {
        post(TrackPlayerSkipToPreviousEvent())
    }

}

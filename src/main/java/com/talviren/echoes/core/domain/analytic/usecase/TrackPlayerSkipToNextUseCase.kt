package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackPlayerSkipToNextEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Use case that will be used to track the player skip to next
 */
class TrackPlayerSkipToNextUseCase @Inject constructor(
    eventBus: EventBus
) : AbstractUseCase(eventBus) {

    /**
     * Filled by field injection, not the constructor; reading it first throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticDomain: AnalyticDomain

    /**
     * No arguments: a fresh event is built on every call, so repeated skips each post their own
     * event.
     */
    fun exec() {
        post(TrackPlayerSkipToNextEvent())
    }

}

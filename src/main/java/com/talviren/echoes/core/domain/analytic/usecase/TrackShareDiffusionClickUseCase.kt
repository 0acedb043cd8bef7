package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackShareDiffusionClickEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Use case that will be used to track a share diffusion click
 */
class TrackShareDiffusionClickUseCase @Inject constructor(
    eventBus: EventBus
) : AbstractUseCase(eventBus) {

    /**
     * Filled by field injection, not the constructor; reading it first throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticDomain: AnalyticDomain

    /**
     * Takes no arguments, so the event says a share was clicked but not which diffusion was
     * shared.
     */
    fun exec() {
        post(TrackShareDiffusionClickEvent())
    }

}

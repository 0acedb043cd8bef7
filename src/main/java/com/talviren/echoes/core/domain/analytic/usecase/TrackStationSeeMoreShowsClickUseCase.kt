package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackOnProgramSeeMoreClickEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Use case that will be used to track the program see more shows click
 */
class TrackStationSeeMoreShowsClickUseCase @Inject constructor(
    eventBus: EventBus
) : AbstractUseCase(eventBus) {

    /**
     * Filled by field injection, not the constructor; reading it first throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticDomain: AnalyticDomain

    /**
     * The event posted is TrackOnProgramSeeMoreClickEvent, whose name differs from this class
     * name; search for it under that name.
     */
    fun exec() {
        post(TrackOnProgramSeeMoreClickEvent())
    }

}

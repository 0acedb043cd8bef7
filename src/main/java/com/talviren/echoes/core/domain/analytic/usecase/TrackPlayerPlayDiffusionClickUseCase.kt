package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackPlayerDiffusionPlayClickEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Use case that will be used to track a player play click on a diffusion
 */
class TrackPlayerPlayDiffusionClickUseCase @Inject constructor(
    eventBus: EventBus
) : AbstractUseCase(eventBus) {

    /**
     * Set by field injection after the constructor; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticDomain: AnalyticDomain

    /**
     * addedAsRecent is passed through untouched, so the event records whether this play click
     * added the diffusion to recents.
     */
    fun exec(addedAsRecent: Boolean) {
        post(TrackPlayerDiffusionPlayClickEvent(addedAsRecent))
    }

}

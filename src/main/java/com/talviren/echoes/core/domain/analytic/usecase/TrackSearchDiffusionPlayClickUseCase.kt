/*
 * Packs a play click on a diffusion found by search, with its station reference and title, into a
 * TrackSearchDiffusionPlayClickEvent handed to the inherited post, using the EventBus passed to
 * AbstractUseCase.
 */
package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackSearchDiffusionPlayClickEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Use case that will be used to track the search diffusion play click
 */
class TrackSearchDiffusionPlayClickUseCase @Inject constructor(
    eventBus: EventBus
) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var analyticDomain: AnalyticDomain

    /**
     * Non-null parameters keep a null station or title from reaching the event.
     */
    fun exec(
        refStation: RefStation,
        diffusionTitle: String
    ) {
        post(TrackSearchDiffusionPlayClickEvent(refStation, diffusionTitle))
    }

}

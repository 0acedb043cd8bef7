/*
 * Packs a click on a show in search results, with its station reference and show title, into a
 * TrackSearchShowClickEvent handed to the inherited post.
 */
package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackSearchShowClickEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Use case that will be used to track the search show click
 */
class TrackSearchShowClickUseCase @Inject constructor(
    eventBus: EventBus
) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var analyticDomain: AnalyticDomain

    /**
     * Takes a show title rather than a diffusion title, and both arguments are non-null.
     */
    fun exec(
        refStation: RefStation,
        showTitle: String
    ) {
        post(TrackSearchShowClickEvent(refStation, showTitle))
    }

}

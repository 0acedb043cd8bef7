/*
 * Each exec call posts a new TrackDiffusionScreenPreviewEvent with no arguments through the post
 * method inherited from AbstractUseCase. That base class is built with the injected EventBus, and
 * exec adds no data to the event.
 */
package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackDiffusionScreenPreviewEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class TrackDiffusionScreenPreviewUseCase @Inject constructor(
    eventBus: EventBus,
) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var analyticDomain: AnalyticDomain

    fun exec() {
        post(TrackDiffusionScreenPreviewEvent())
    }
}

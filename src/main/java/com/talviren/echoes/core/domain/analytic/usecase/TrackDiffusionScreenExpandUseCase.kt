/*
 * Each exec call posts a new TrackDiffusionScreenDetailEvent with no arguments through the post
 * method inherited from AbstractUseCase. That base class is constructed with the EventBus injected
 * here, and exec takes no input to add to the event.
 */
package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackDiffusionScreenDetailEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class TrackDiffusionScreenExpandUseCase @Inject constructor(
    eventBus: EventBus
) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var analyticDomain: AnalyticDomain

    fun exec() {
        post(TrackDiffusionScreenDetailEvent())
    }
}

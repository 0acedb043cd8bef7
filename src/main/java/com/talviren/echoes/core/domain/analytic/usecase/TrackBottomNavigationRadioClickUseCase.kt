/*
 * Records a bottom navigation radio click. Each exec call builds a new
 * TrackBottomNavigationRadioClickEvent with no arguments and passes it to the post method
 * inherited from AbstractUseCase, which is built with the injected EventBus.
 */
package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackBottomNavigationRadioClickEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class TrackBottomNavigationRadioClickUseCase @Inject constructor(
    eventBus: EventBus,
) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var analyticDomain: AnalyticDomain

    fun exec() {
        post(TrackBottomNavigationRadioClickEvent())
    }
}

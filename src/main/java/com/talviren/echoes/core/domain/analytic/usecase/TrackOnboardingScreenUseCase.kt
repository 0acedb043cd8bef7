/*
 * Each exec call posts a new TrackOnboardingScreenEvent with no arguments through the post method
 * inherited from AbstractUseCase. That base class is built with the injected EventBus, and exec
 * takes no input.
 */
package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackOnboardingScreenEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class TrackOnboardingScreenUseCase @Inject constructor(
    eventBus: EventBus,
): AbstractUseCase(eventBus) {

    @Inject
    lateinit var analyticDomain: AnalyticDomain

    fun exec() {
        post(TrackOnboardingScreenEvent())
    }

}

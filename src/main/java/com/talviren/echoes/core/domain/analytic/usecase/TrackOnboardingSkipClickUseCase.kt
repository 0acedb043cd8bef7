/*
 * Records an onboarding skip by posting a TrackOnboardingSkipClickEvent through the post method
 * inherited from AbstractUseCase, which is built with the injected EventBus.
 */
package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackOnboardingSkipClickEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class TrackOnboardingSkipClickUseCase @Inject constructor(
    eventBus: EventBus,
) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var analyticDomain: AnalyticDomain

    /**
     * pageNumber is passed on without a range check, so zero or negative values reach the event as
     * given.
     */
    fun exec(pageNumber: Int) {
        post(TrackOnboardingSkipClickEvent(pageNumber))
    }

}

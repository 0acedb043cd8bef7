/*
 * Records a move between two navigation tags by posting a TrackNavigationEvent through the post
 * method inherited from AbstractUseCase, which is built with the injected EventBus.
 */
package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackNavigationEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class TrackNavigationUseCase @Inject constructor(
    eventBus: EventBus,
) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var analyticDomain: AnalyticDomain

    /**
     * Keep the argument order: navFromTag goes first and navToTag second, and because both are
     * Strings, swapped arguments would still compile.
     */
    fun exec(navFromTag: String, navToTag: String) {
        post(TrackNavigationEvent(navFromTag, navToTag))
    }
}

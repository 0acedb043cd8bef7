/*
 * Wraps an alarm analytics request in a TrackAlarmEvent and hands it to the post method inherited
 * from AbstractUseCase, which is built with the injected EventBus.
 */
package com.talviren.echoes.core.domain.analytic.usecase

import com.talviren.echoes.core.domain.analytic.AnalyticDomain
import com.talviren.echoes.core.domain.analytic.event.TrackAlarmEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class TrackAlarmEventUseCase @Inject constructor(
    eventBus: EventBus,
) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var analyticDomain: AnalyticDomain

    /**
     * Both arguments go straight into the event without checks, so an empty type or list reaches
     * it as given.
     */
    fun exec(type: String, params: List<Pair<String, String>>) {
        post(TrackAlarmEvent(type, params))
    }
}

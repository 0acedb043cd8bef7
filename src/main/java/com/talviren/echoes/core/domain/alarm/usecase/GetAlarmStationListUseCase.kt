/*
 * Requests the alarm station list by posting a GetAlarmStationListCallEvent through the base
 * class. exec returns nothing, so any result has to come back over the bus.
 */
package com.talviren.echoes.core.domain.alarm.usecase

import com.talviren.echoes.core.domain.alarm.AlarmDomain
import com.talviren.echoes.core.domain.alarm.event.GetAlarmStationListCallEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class GetAlarmStationListUseCase @Inject constructor(
    eventBus: EventBus
) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var alarmDomain: AlarmDomain

    fun exec() {
        post(GetAlarmStationListCallEvent())
    }
}

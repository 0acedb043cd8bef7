/*
 * Wraps the four alarm settings in an AddNewAlarmCallEvent and posts it through the base class
 * instead of saving the alarm itself.
 */
package com.talviren.echoes.core.domain.alarm.usecase

import com.talviren.echoes.core.domain.alarm.AlarmDomain
import com.talviren.echoes.core.domain.alarm.event.AddNewAlarmCallEvent
import com.talviren.echoes.core.domain.common.AbstractUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class AddNewAlarmUseCase @Inject constructor(
    eventBus: EventBus
) : AbstractUseCase(eventBus) {

    @Inject
    lateinit var alarmDomain: AlarmDomain

    /**
     * Values are passed through as given, with no range checks on hours, minutes or days.
     */
    fun exec(
        hours: Int,
        minutes: Int,
        days: List<Int>,
        isActivated: Boolean
    ) {
        post(AddNewAlarmCallEvent(hours, minutes, days, isActivated))
    }
}

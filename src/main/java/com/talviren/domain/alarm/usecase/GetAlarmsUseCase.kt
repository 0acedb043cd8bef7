/*
 * Exposes the alarm station list as a cold flow that emits a single DataResult each time it is
 * collected.
 */
package com.talviren.domain.alarm.usecase

import com.talviren.domain.alarm.AlarmRepository
import com.talviren.domain.exception.DomainException
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import result.DataResult

class GetAlarmsUseCase @Inject constructor(
    private val alarmRepository: AlarmRepository,
) {
    operator fun invoke() = flow {
        try {
            val alarms = alarmRepository.getAlarmStationEntityList()
            emit(DataResult.Success(alarms))
        } catch (e: DomainException) {
            emit(DataResult.Failure(e))
        }
    }
}

package com.talviren.domain.alarm

import alarmstation.StationResult
import kotlinx.coroutines.flow.Flow

/**
 * The older app's alarms, kept by the alarm module. Only the members callers use are declared.
 */
interface AlarmRepository {
    /** Number of enabled alarms, re-emitted on each change. */
    fun getEnabledAlarmsCountFlow(): Flow<Int>

    /** Moves the alarms set on this station, or on a Bleu station, to this station. */
    fun updateAlarmsStation(stationId: String)

    /** The stations an alarm can be set on, in the order of the user's brands. */
    suspend fun getAlarmStationEntityList(): List<StationResult>
}

/*
 * Holds one alarm in a kotlinx-serializable form; an empty days set means the alarm does not
 * repeat.
 */
package app.alarm.persistence

import java.time.DayOfWeek
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the descriptor name, so renaming or moving this class leaves that name
 * unchanged.
 */
@Serializable
@SerialName("com.talviren.thirdparty.alarm.data.repositories.persistence.SerializableAlarm")
data class SerializableAlarm(
    val id: String,
    val days: Set<DayOfWeek>,
    val hour: LocalTime,
    val enabled: Boolean,
    val ringtoneId: String,
    val volumePercent: Int,
    val snoozeCount: Int,
    val lastSnoozeInstant: Instant?,
)

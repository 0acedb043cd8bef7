/*
 * Creates AlarmBuilder instances from an existing Alarm, from a Ringtone, or from a caller-given
 * id. Each builder gets the configured snooze period and the factory's clock, then goes to an
 * optional caller block for further setup before it is returned.
 */
package app.alarm2

import alarm.AlarmBuilder
import app.di8.AlarmDomainConfiguration
import kotlinx.datetime.Clock
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Default for the optional block; it leaves the builder unchanged.
 */
private fun noopBlockForAlarm(it: AlarmBuilder) {
}

private fun noopBlockForRingtone(it: AlarmBuilder) {
}

private fun noopBlockForId(it: AlarmBuilder) {
}

class AlarmFactory(
    private val config: AlarmDomainConfiguration,
    private val clock: Clock,
) {
    fun buildFromAlarm(
        alarm: Alarm,
        block: (AlarmBuilder) -> Unit = ::noopBlockForAlarm
    ): AlarmBuilder {
        // The block runs after the builder is made from the alarm, so its settings are applied
        // after those taken from the alarm.
        return AlarmBuilder.fromAlarm(alarm, config.snoozePeriod)
            .apply { block(this) }
    }

    @OptIn(ExperimentalUuidApi::class)
    fun buildFromRingtone(
        ringtone: Ringtone,
        block: (AlarmBuilder) -> Unit = ::noopBlockForRingtone
    ): AlarmBuilder {
        // A fresh builder gets a random id from Uuid.random() on each call, so two alarms built from
        // the same ringtone never share an id.
        return AlarmBuilder(
            id = Uuid.random().toString(),
            referenceTime = config.snoozePeriod,
            clock = clock
        )
            .setRingtone(ringtone)
            .apply { block(this) }
    }

    /**
     * Unlike buildFromRingtone, the caller picks the id, and no ringtone is set here.
     */
    fun buildWithId(id: String, block: (AlarmBuilder) -> Unit = ::noopBlockForId): AlarmBuilder {
        return AlarmBuilder(
            id = id,
            referenceTime = config.snoozePeriod,
            clock = clock
        )
            .apply { block(this) }
    }
}

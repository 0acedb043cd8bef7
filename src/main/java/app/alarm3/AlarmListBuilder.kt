/*
 * Builds alarms from a list of builders and orders them for display, with enabled alarms ahead of
 * disabled ones.
 */
package app.alarm3

import alarm.AlarmBuilder
import app.alarm2.Alarm

class AlarmListBuilder(
    private val buildAlarmUseCase: BuildAlarmUseCase,
) {
    fun buildAlarms(alarmList: List<AlarmBuilder>): Result<List<Alarm>> {
        // A builder whose build fails is skipped rather than failing the whole result, so the
        // output can be shorter than the input. An empty input gives an empty list.
        return runCatching {
            // Enabled alarms first, each group ordered by next occurrence
            alarmList
                .mapNotNull { buildAlarmUseCase.build(it).getOrNull() }
                .partition { it.enabled }
                .toList()
                .map { it.sortedWith(AlarmTimeComparator()) }
                .flatten()
        }
    }
}

/*
 * Groups the sleep timers a user can pick with the active standby.
 */
package app.player

data class StandByList(
    val availableList: List<SleepTimer>,
    val current: StandBy
)

package app.player

/**
 * current is not required to appear in availableList.
 */
data class StandByList(
    val availableList: List<StandBy>,
    val current: StandBy
)

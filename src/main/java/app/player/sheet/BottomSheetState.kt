/*
 * Immutable state for the player's bottom sheets. It starts at Normal speed with no stand-by
 * options, no stored sheet, and nothing visible.
 */
package app.player.sheet

import app.player.BottomSheet
import app.player.PlaybackSpeed
import app.player.StandBy
import app.player.StandByList

data class BottomSheetState(
    val speed: PlaybackSpeed = PlaybackSpeed.Normal,
    val standByList: StandByList = StandByList(
        availableList = emptyList(),
        current = StandBy()
    ),
    val threeDotsBottomSheet: BottomSheet? = null,
    val type: BottomSheetType = BottomSheetType.None
) {

    enum class BottomSheetType {
        None,
        StandBy,
        Speed,
        ThreeDots
    }

}

/*
 * Events for the player's bottom sheets, in three sealed groups read by BottomSheetReducer. Open
 * events pick which sheet is visible, Select events replace the data a sheet shows, and Action
 * events report a user choice or a dismissal.
 */
package app.player.sheet

import app.player.BottomSheet
import app.player.PlaybackSpeed
import app.player.SleepTimer
import app.player.StandByList

sealed interface BottomSheetEvent {

    sealed interface OpenEvent : BottomSheetEvent {

        data class ThreeDots(val bottomSheet: BottomSheet) : OpenEvent

        data object Speed : OpenEvent

        data object StandBy : OpenEvent

    }

    sealed interface SelectEvent : BottomSheetEvent {

        data class ThreeDots(val bottomSheet: BottomSheet) : SelectEvent

        data class Speed(val playbackSpeed: PlaybackSpeed) : SelectEvent

        data class StandBy(val standByList: StandByList) : SelectEvent
    }

    sealed interface ActionEvent : BottomSheetEvent {
        data class SelectStandBy(val standByType: SleepTimer) : ActionEvent

        data class SelectSpeed(val playbackSpeed: PlaybackSpeed) : ActionEvent

        data object Dismiss : ActionEvent
    }

}

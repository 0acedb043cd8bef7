/*
 * Computes the next bottom-sheet state from the current state and an event. reduce picks a handler
 * by event group, and each handler returns a copy with only the affected fields changed. Open
 * events set the visible type, Select events store sheet contents, and among Action events only
 * Dismiss alters anything.
 */
package app.player.sheet

import app.player.BottomSheet
import app.player.sheet.BottomSheetEvent.ActionEvent
import app.player.sheet.BottomSheetEvent.OpenEvent
import app.player.sheet.BottomSheetEvent.SelectEvent
import app.player.sheet.BottomSheetState.BottomSheetType

class BottomSheetReducer {

    /**
     * Stores the given sheet only when none is stored yet. Once one exists, reopening keeps the
     * old content and only switches the type, so new content must arrive through
     * SelectEvent.ThreeDots.
     */
    private fun reduceOpenThreeDots(state: BottomSheetState, bottomSheet: BottomSheet): BottomSheetState =
        if (state.threeDotsBottomSheet == null) {
            state.copy(
                threeDotsBottomSheet = bottomSheet,
                type = BottomSheetType.ThreeDots
            )
        } else {
            state.copy(
                type = BottomSheetType.ThreeDots
            )
        }

    /**
     * Unlike opening, this replaces any stored sheet.
     */
    private fun reduceSelectThreeDots(state: BottomSheetState, event: SelectEvent.ThreeDots): BottomSheetState =
        state.copy(threeDotsBottomSheet = event.bottomSheet)

    fun reduce(state: BottomSheetState, event: BottomSheetEvent): BottomSheetState =
        when (event) {
            is OpenEvent -> reduceOpen(state, event)
            is ActionEvent -> reduceAction(state, event)
            is SelectEvent -> reduceSelect(state, event)
        }

    private fun reduceOpen(state: BottomSheetState, event: OpenEvent): BottomSheetState =
        when (event) {
            is OpenEvent.Speed ->
                state.copy(type = BottomSheetType.Speed)

            is OpenEvent.StandBy ->
                state.copy(type = BottomSheetType.StandBy)

            is OpenEvent.ThreeDots ->
                reduceOpenThreeDots(state, event.bottomSheet)
        }

    private fun reduceSelect(state: BottomSheetState, event: SelectEvent): BottomSheetState =
        when (event) {
            is SelectEvent.Speed ->
                state.copy(speed = event.playbackSpeed)

            is SelectEvent.StandBy ->
                state.copy(standByList = event.standByList)

            is SelectEvent.ThreeDots ->
                reduceSelectThreeDots(state, event)
        }

    /**
     * Dismiss resets type to None and keeps speed, stand-by list and the stored sheet.
     * SelectStandBy and SelectSpeed return the state unchanged.
     */
    private fun reduceAction(state: BottomSheetState, event: ActionEvent): BottomSheetState =
        when (event) {
            is ActionEvent.Dismiss ->
                state.copy(type = BottomSheetType.None)

            is ActionEvent.SelectStandBy ->
                state

            is ActionEvent.SelectSpeed ->
                state
        }

}

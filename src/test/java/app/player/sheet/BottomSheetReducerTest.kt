/*
 * Drives the bottom sheet reducer as a pure function, folding each event into the previous state.
 * Opening the speed sheet and selecting a speed must set both the sheet type and the speed, and
 * dismissing must clear only the type while the speed stays.
 */
package app.player.sheet

import app.player.PlaybackSpeed
import app.player.sheet.BottomSheetState.BottomSheetType
import org.junit.Assert.assertEquals
import org.junit.Test

// N8: the player's speed sheet opens, shows the speed the player reports, and closes keeping it.
class BottomSheetReducerTest {
    @Test
    fun speedSheetOpensShowsSpeedAndDismisses() {
        val reducer = BottomSheetReducer()
        var state = BottomSheetState()

        state = reducer.reduce(state, BottomSheetEvent.OpenEvent.Speed)
        state = reducer.reduce(state, BottomSheetEvent.SelectEvent.Speed(PlaybackSpeed.Fast))
        assertEquals(BottomSheetType.Speed, state.type)
        assertEquals(PlaybackSpeed.Fast, state.speed)

        state = reducer.reduce(state, BottomSheetEvent.ActionEvent.Dismiss)
        assertEquals(BottomSheetType.None, state.type)
        assertEquals(PlaybackSpeed.Fast, state.speed)
    }
}

/*
 * Picks the sheet mapper from the state's type and hands it the matching part of the state. `None`
 * yields an empty model without calling any mapper.
 */
package app.player.ui3

import app.player.sheet.BottomSheetState
import ui.model.ItemListUiModel

class StateUiMapper(
    private val standByMapper: StandByUiMapper,
    private val speedMapper: PlaybackSpeedUiMapper,
    private val threeDotsMapper: ItemListUiMapper
) {
    /**
     * The `when` is exhaustive over `BottomSheetType`, so a new sheet type must get a branch here.
     */
    fun mapState(state: BottomSheetState): ItemListUiModel {
        return when (state.type) {
            BottomSheetState.BottomSheetType.None -> ItemListUiModel.None
            BottomSheetState.BottomSheetType.StandBy -> standByMapper.map(state.standByList)
            BottomSheetState.BottomSheetType.Speed -> speedMapper.map(state.speed)
            BottomSheetState.BottomSheetType.ThreeDots -> threeDotsMapper.map(state.threeDotsBottomSheet)
        }
    }
}

/*
 * Maps a trailing auxiliary action list to player controls, one item at a time and in order. An
 * item is dropped when it is unsupported, has no action, or its action maps to null. The sticky
 * flag is passed down from map and only reaches FavoriteControl.
 */
package app.metadata.mapper

import app.player.PlayerAction2
import app.player.PlayerControl
import transistor.model.AuxiliaryActionResponse
import transistor.model.ButtonResponse

class TrailingAuxiliaryActionMapper(private val actionMapper: ActionMapper) {
    fun map(
        items: List<AuxiliaryActionResponse>,
        sticky: Boolean = false
    ): List<PlayerControl> = items.mapNotNull {
        mapItem(it, sticky)
    }

    private fun mapItem(
        item: AuxiliaryActionResponse,
        sticky: Boolean
    ): PlayerControl? = when (item) {
        is AuxiliaryActionResponse.Button -> mapAction(
            item.widget,
            sticky
        )
        AuxiliaryActionResponse.Unsupported -> null
    }

    private fun mapAction(
        button: ButtonResponse,
        sticky: Boolean
    ): PlayerControl? = when (button) {
        is ButtonResponse.BookmarkIcon -> {
            // Bookmark controls take the button id and the mapped action but not the sticky flag.
            button.action?.let { actionMapper.mapAction(it) }?.let {
                PlayerControl.ActionableControl.BookmarkControl(button.id, it)
            }
        }
        is ButtonResponse.FavoriteIcon -> {
            button.action?.let { actionMapper.mapAction(it) }?.let {
                PlayerControl.ActionableControl.FavoriteControl(button.id, it, sticky)
            }
        }
        is ButtonResponse.Icon -> {
            // An icon becomes a ThreeDotsControl only when its action maps to an OpenSheetAction;
            // any other action type drops the icon.
            button.action?.let { actionMapper.mapAction(it) }?.let {
                (it as? PlayerAction2.OpenSheetAction)?.let { sheetAction ->
                    PlayerControl.ActionableControl.ThreeDotsControl(button.id, sheetAction)
                }
            }
        }
        is ButtonResponse.Unsupported -> null
    }
}

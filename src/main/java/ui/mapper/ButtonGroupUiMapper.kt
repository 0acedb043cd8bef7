/*
 * Turns a button tray into its UI model by mapping each button through the button mapper in tray
 * order and wrapping the results in an action list. The tray orientation is translated separately.
 */
package ui.mapper

import app.builder.ButtonTray
import app.ui.model.ActionList
import button.ButtonTrayUiModel
import button.ButtonTrayUiModel.ButtonOrientation

class ButtonGroupUiMapper(private val buttonUiMapper: ButtonUiMapper) {

    /**
     * Each tray orientation maps to the UI orientation of the same name. The when is exhaustive,
     * so a new orientation needs a branch here.
     */
    private fun mapStyle(orientation: ButtonTray.Orientation): ButtonOrientation {
        return when (orientation) {
            ButtonTray.Orientation.Vertical -> ButtonOrientation.Vertical
            ButtonTray.Orientation.Horizontal -> ButtonOrientation.Horizontal
            ButtonTray.Orientation.Full -> ButtonOrientation.Full
        }
    }

    fun mapButtonGroup(model: ButtonTray) = ButtonTrayUiModel(
        buttons = model.buttons
            .map { buttonUiMapper.mapButton(it) }
            .run(::ActionList),
        orientation = mapStyle(model.orientation)
    )
}

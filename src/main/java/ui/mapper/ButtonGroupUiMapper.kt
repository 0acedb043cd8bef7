package ui.mapper

import app.builder.ButtonTray
import app.ui.model.ActionList
import button.ButtonTrayUiModel
import button.ButtonTrayUiModel.ButtonOrientation

class ButtonGroupUiMapper(private val buttonUiMapper: ButtonUiMapper) {

    /**
     * Exhaustive one-to-one mapping; adding an orientation requires a matching UI orientation.
     */
    private fun mapStyle(orientation: ButtonTray.ButtonOrientation): ButtonOrientation {
        return when (orientation) {
            ButtonTray.ButtonOrientation.Vertical -> ButtonOrientation.Vertical
            ButtonTray.ButtonOrientation.Horizontal -> ButtonOrientation.Horizontal
            ButtonTray.ButtonOrientation.Full -> ButtonOrientation.Full
        }
    }

    /**
     * Buttons keep the tray order.
     */
    fun mapButtonGroup(model: ButtonTray) = ButtonTrayUiModel(
        buttons = model.buttons
            .map { buttonUiMapper.mapButton(it) }
            .run(::ActionList),
        buttonOrientation = mapStyle(model.orientation)
    )
}

/*
 * Maps a button into its UI model. The action goes to the action mapper and the content to the
 * content mapper, and the button state is converted to a style. Width, size and the enabled and
 * active flags are copied unchanged.
 */
package ui.mapper

import app.builder.Button2
import app.builder.ButtonState
import app.ui.model.ButtonStyle
import button.ButtonUiModel

class ButtonUiMapper(
    private val buttonContentUiMapper : ContentUiMapper,
    private val uiActionMapper : UiActionMapper
) {

    fun mapButton(button : Button2) = ButtonUiModel(
        action = uiActionMapper.toUiAction(button.action),
        style = button.style.toButtonStyle(),
        content = buttonContentUiMapper.mapContent(button.content),
        width = button.width,
        size = button.size,
        isEnabled = button.isEnabled,
        isActive = button.isActive
    )

    /**
     * Each button state maps to the style of the same name. The when expression must stay
     * exhaustive, so a new state needs its own branch.
     */
    private fun ButtonState.toButtonStyle(): ButtonStyle = when (this) {
        ButtonState.Blanked -> ButtonStyle.BLANKED
        ButtonState.Filled -> ButtonStyle.FILLED
        ButtonState.Input -> ButtonStyle.INPUT
        ButtonState.Inverse -> ButtonStyle.INVERSE
        ButtonState.Negative -> ButtonStyle.NEGATIVE
        ButtonState.Transparent -> ButtonStyle.TRANSPARENT
    }
}

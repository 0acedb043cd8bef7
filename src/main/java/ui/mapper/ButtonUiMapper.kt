package ui.mapper

import app.builder.Button2
import button.ButtonUiModel

class ButtonUiMapper(
    private val buttonContentUiMapper : ContentUiMapper,
    private val uiActionMapper : UiActionMapper
) {

    /**
     * Content is mapped through the content mapper, so every content variant must be handled
     * there.
     */
    fun mapButton(button : Button2) = ButtonUiModel(
        action = uiActionMapper.toUiAction(button.action),
        style = button.style.toButtonStyle(),
        content = buttonContentUiMapper.mapContent(button.content),
        width = button.width.toButtonWidth(),
        size = button.size.toButtonSize(),
        isEnabled = button.isEnabled,
        isActive = button.isActive
    )
}

/*
 * Six wrapper kinds, one for each UI model type, so one when over Accessory covers every element a
 * slot can hold. Each wrapper only carries its model.
 */
package app.ui.model

import button.ButtonUiModel
import ui.checkbox.CheckBoxUiModel

/**
 * A small element shown beside or under a card or container (footer, side slot); DropZoneMini
 * draws each kind from its uiModel.
 */
sealed interface Accessory {
    data class TextAccessory(val uiModel: TextUiModel) : Accessory
    data class ButtonAccessory(val uiModel: ButtonUiModel) : Accessory
    data class CheckBoxAccessory(val uiModel: CheckBoxUiModel) : Accessory
    /**
     * Wraps a row progress button's model, not a plain ButtonUiModel.
     */
    data class ProgressButtonAccessory(val uiModel: RowProgressButtonUiModel) : Accessory
    data class LogoAccessory(val uiModel: LogoUiModel) : Accessory
    data class IconAccessory(val uiModel: IconUiModel) : Accessory
}

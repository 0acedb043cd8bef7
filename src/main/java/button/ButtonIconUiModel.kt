package button

import app.ui.model.ImageUiModel

/**
 * Pairs an icon image with the side of the text it is placed on.
 */
data class ButtonIconUiModel(
    val imageUiModel: ImageUiModel,
    val iconGravity: IconGravity,
)

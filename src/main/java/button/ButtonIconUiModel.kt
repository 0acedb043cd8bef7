/*
 * Pairs an icon image with the IconGravity used to place it within a button.
 */
package button

import app.ui.model.ImageUiModel
import com.talviren.design.compose.widgets.button.content.IconGravity

data class ButtonIconUiModel(
    val imageUiModel: ImageUiModel,
    val iconGravity: IconGravity,
)

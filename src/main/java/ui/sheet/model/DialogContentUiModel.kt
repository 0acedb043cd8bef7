/*
 * Dialog content in which the image, title, message and buttons are all optional, plus a flag for
 * the close button.
 */
package ui.sheet.model

import app.ui.model.ImageUiModel
import app.ui.model.TextUiModel
import button.ButtonTrayUiModel

data class DialogContentUiModel(
    val imageUiModel: ImageUiModel?,
    val title: TextUiModel?,
    val message: TextUiModel?,
    val buttonTray: ButtonTrayUiModel?,
    val hasCloseButton: Boolean,
)

/*
 * Bottom sheet content: an optional header, a body of carousel components and an optional footer
 * tray.
 */
package ui.sheet.model

import app.ui.model.ActionList
import app.ui.model.CarouselComponent
import button.ButtonTrayUiModel

data class BottomSheetContentUiModel(
    val header: ContentHeader?,
    val body: ActionList<CarouselComponent>,
    val footer: ButtonTrayUiModel?,
)

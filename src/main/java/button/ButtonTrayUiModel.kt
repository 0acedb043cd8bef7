/*
 * Describes a group of buttons together with the orientation the tray uses to arrange them.
 */
package button

import app.ui.model.ActionList

data class ButtonTrayUiModel(
    val buttons: ActionList<ButtonUiModel>,
    val orientation: ButtonOrientation,
) {
    enum class ButtonOrientation {
        Vertical,
        Horizontal,
        Full,
    }
}

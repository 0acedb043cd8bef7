package ui.mapper

import app.builder.PermissionState
import button.ButtonContent
import resources.Strings

class StateActionMapper(private val strings: Strings) {

    /**
     * The button is text only and never carries an icon.
     */
    fun mapState(state: PermissionState): ButtonContent = ButtonContent.Text(
        label = when (state) {
            PermissionState.Primary -> strings.primaryStateLabel()
            PermissionState.Secondary -> strings.secondaryStateLabel()
        },
        iconModel = null,
    )
}

/*
 * Maps a permission state to a text button without an icon: Default and Denied share the primary
 * label, and Granted uses the secondary one.
 */
package ui.mapper

import app.builder.PermissionState
import button.ButtonContent
import strings.Strings

class StateActionMapper(private val strings: Strings) {

    fun mapState(state: PermissionState): ButtonContent = ButtonContent.Text(
        text = when (state) {
            PermissionState.Default, PermissionState.Denied -> strings.primaryStateLabel()
            PermissionState.Granted -> strings.secondaryStateLabel()
        },
        icon = null,
    )
}

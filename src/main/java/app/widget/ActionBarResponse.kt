/*
 * Serializable action bar model: a list of buttons, encoded under a fixed serial name.
 */
package app.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.widget.ActionBarResponse")
data class ActionBarResponse(
    val items: List<ButtonResponse>,
) {
    companion object
}

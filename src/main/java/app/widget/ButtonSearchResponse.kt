package app.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zenreto.models.ActionResponse

/**
 * Model that holds button data.
 * @property title button caption
 * @property action action to execute when button is clicked
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.widget.ButtonSearchResponse")
data class ButtonSearchResponse(
    val title: String,
    val action: ActionResponse,
)

/*
 * Serializable header whose title, subtitle and button may each decode as null.
 */
package zenreto.models

import kotlinx.serialization.Serializable
import app.widget.ButtonResponse

@Serializable
data class HighlightHeaderResponse(
    val title: String?, val subtitle: String?, val button: ButtonResponse?,
) {
    companion object {}
}

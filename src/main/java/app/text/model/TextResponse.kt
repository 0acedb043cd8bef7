/*
 * Serializable text with a required style and label and an optional maxLines.
 */
package app.text.model

import kotlinx.serialization.Serializable

@Serializable
data class TextResponse(
    val style: String,
    val label: String,
    val maxLines: Int?
)

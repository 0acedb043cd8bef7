/*
 * Serializable holder for a single non-null markdown content string.
 */
package app.text.model

import kotlinx.serialization.Serializable

@Serializable
data class MarkdownResponse(
    val content: String
)

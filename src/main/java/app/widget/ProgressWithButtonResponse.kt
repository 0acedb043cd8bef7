/*
 * Pairs a progress value with a button so both are decoded from one serialized widget.
 */
package app.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import progress.model.ProgressResponse

/**
 * This serial name identifies the type in polymorphic payloads, in place of the Kotlin class name.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.widget.ProgressWithButtonResponse")
public data class ProgressWithButtonResponse(
    val progress: ProgressResponse,
    val button: ButtonResponse,
)

/*
 * Serializable source entry: a required URL, plus a timeshift flag that is false when the input
 * omits it.
 */
package transistor.model

import kotlinx.serialization.Serializable

@Serializable
data class SourceItemResponse(
    val url: String,
    val isTimeshiftable: Boolean = false,
)

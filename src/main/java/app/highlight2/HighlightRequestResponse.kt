/*
 * Defines two polymorphic response kinds for kotlinx.serialization. Both carry a path, optional
 * params and an optional authentication flag. Only the refresh variant adds refresh timing and
 * requirements.
 */
package app.highlight2

import zenreto.models.RefreshRequirementResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed interface HighlightRequestResponse {
    val path: String
    val params: Map<String, String>?
    val isAuthenticated: Boolean?

    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.request.HighlightRequestResponse.RefreshResponse")
    data class RefreshResponse(
        val nextRefresh: String,
        val requirements: RefreshRequirementResponse?,
        override val path: String,
        override val params: Map<String, String>?,
        override val isAuthenticated: Boolean?,
    ) : HighlightRequestResponse

    /**
     * The SerialName string is the polymorphic type value written to the data, so renaming the
     * Kotlin class leaves the encoded form unchanged.
     */
    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.request.HighlightRequestResponse.AppendResponse")
    data class AppendResponse(
        override val path: String,
        override val params: Map<String, String>?,
        override val isAuthenticated: Boolean?,
    ) : HighlightRequestResponse
}

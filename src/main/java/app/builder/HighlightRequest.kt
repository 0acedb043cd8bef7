/*
 * A highlight request zone is either Local, with a source, capping value and validity flag, or
 * Remote, with an id, expiry instant, optional purpose id and authentication flag; both variants
 * expose their parameters through the shared interface.
 */
package app.builder

import fr.talviren.domain.models.Parameters
import kotlinx.datetime.Instant

sealed interface HighlightRequest : Zone {
    val parameters: Parameters

    data class Local(
        val source: HighlightSource,
        val capping: Int,
        override val parameters: Parameters,
        val isValid: Boolean
    ) : HighlightRequest

    data class Remote(
        val id: String,
        override val parameters: Parameters,
        val validUntil: Instant,
        val requiredPurposeId: String?,
        val isAuthenticated: Boolean
    ) : HighlightRequest
}

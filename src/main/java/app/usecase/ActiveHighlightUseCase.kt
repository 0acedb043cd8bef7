package app.usecase

import fr.talviren.domain.models.ScreenModule
import app.builder.HighlightDynamicOrStatic
import app.builder.HighlightRequest
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock

class ActiveHighlightUseCase(
    private val clock: Clock,
) {
    // Grows by 2 seconds per attempt; after 3 attempts the delay never ends.
    private fun getDelayForAttempt(attempt: Int): Duration =
        if (attempt <= 3) 2.toDuration(DurationUnit.SECONDS) * attempt else Duration.INFINITE

    /**
     * Example: validUntil 10:00:00, attempt 2 gives 10:00:04 as the cutoff; attempt 4 or more
     * never expires.
     */
    private fun HighlightRequest.Remote.isHighlightExpired(attempt: Int): Boolean =
        clock.now() > validUntil + getDelayForAttempt(attempt)

    /**
     * A remote request counts once it has expired, a local one once it is no longer valid.
     */
    private fun HighlightRequest.isHighlightActive(attempt: Int): Boolean =
        when (this) {
            is HighlightRequest.Remote -> isHighlightExpired(attempt)
            is HighlightRequest.Local -> !isValid
        }

    /**
     * Get the active highlight for a screen module.
     * Returns null if the highlight is static, or if its request has not expired yet.
     */
    fun getActiveHighlight(highlight: ScreenModule): HighlightDynamicOrStatic.Dynamic? =
        when (val refreshInfo = highlight.refreshInfo) {
            is HighlightDynamicOrStatic.Dynamic ->
                refreshInfo.takeIf {
                    // The retry count picks the grace delay added to validUntil.
                    refreshInfo.highlightRequest.isHighlightActive(refreshInfo.retryCount)
                }

            HighlightDynamicOrStatic.Static -> null
        }
}

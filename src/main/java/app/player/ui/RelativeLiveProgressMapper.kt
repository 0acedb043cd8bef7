/*
 * Formats a live tooltip offset as a clock time by adding the offset in seconds to start, then
 * passing the result to TimeFormatter.
 */
package app.player.ui

import app.progress.ProgressState
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.seconds

data class RelativeLiveProgressMapper(
    private val start: Instant,
) : ProgressState.TooltipProgressMapper {
    override fun formatProgress(offsetSeconds: Long): String {
        return TimeFormatter.format(
            start + offsetSeconds.seconds
        )
    }
}

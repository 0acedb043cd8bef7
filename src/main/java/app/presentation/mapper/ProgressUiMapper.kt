/*
 * Builds a short French relative-time text from a progress value and a playback state. A pausable
 * state always wins with a fixed text. Otherwise the status picks the upcoming, ago or remaining
 * formatter and passes it a whole number of minutes. Upcoming and Ago round the elapsed value to
 * minutes, while InProgress measures from elapsed to the status end with a one-minute floor.
 */
package app.presentation.mapper

import app.builder.ContentPlaybackState
import app.builder.Progress
import app.builder.ProgressStatus
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class ProgressUiMapper {
    fun format(
        value: Progress.ProgressValue,
        contentPlaybackState: ContentPlaybackState,
    ): String =
        formatStatus(
            status = value.status,
            remainingDuration = value.elapsed,
            playbackState = contentPlaybackState,
        )

    private fun formatStatus(
        status: ProgressStatus,
        remainingDuration: Duration,
        playbackState: ContentPlaybackState,
    ): String {
        // Checked before the status, so a pausable item shows this text whatever its status is.
        if (playbackState is ContentPlaybackState.PausableState) {
            return "En cours…"
        }
        // For Upcoming, an elapsed value of 4m09s gives 4 minutes and 4m10s gives 5. For
        // InProgress, elapsed 10m with end 25m30s leaves 15m30s, which becomes 15 minutes. An end
        // before elapsed gives 1.
        return when (status) {
            is ProgressStatus.Upcoming ->
                RelativeTimeFormatter.formatUpcoming(remainingDuration.roundToMinutes().inWholeMinutes.toInt())
            is ProgressStatus.Ago ->
                RelativeTimeFormatter.formatAgo(remainingDuration.roundToMinutes().inWholeMinutes.toInt())
            is ProgressStatus.InProgress ->
                RelativeTimeFormatter.formatRemaining(remainingDuration.remainingUntil(status.end).inWholeMinutes.toInt())
        }
    }

    // Keeps the whole minutes below 10 seconds past the minute, rounds up otherwise.
    private fun Duration.roundToMinutes(): Duration =
        toComponents { wholeMinutes, seconds, _ ->
            (
                if (seconds < 10) {
                    // The result goes through inWholeSeconds and back, so it is a whole-second
                    // Duration.
                    wholeMinutes.minutes
                } else {
                    (wholeMinutes + 1).minutes
                }
            ).inWholeSeconds
                .toDuration(DurationUnit.SECONDS)
        }

    /**
     * Remaining time is end minus this value, whole seconds, and never less than one minute, so a
     * finished or negative gap still reads one minute.
     */
    private fun Duration.remainingUntil(end: Duration): Duration =
        (end.inWholeSeconds - this.inWholeSeconds).seconds.coerceAtLeast(1.minutes)
}

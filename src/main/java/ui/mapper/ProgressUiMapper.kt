/*
 * Builds the playback progress model from a text label and a fraction for a determined progress
 * bar. The label is chosen from the player state and the progress state. Both the label and the
 * fraction read the same total duration and, once playback has started, the position within it.
 */
package ui.mapper

import app.builder.ContentPlaybackState
import app.builder.Progress
import app.builder.PlaybackProgress as ProgressTimeState
import app.ui.model.ListeningProgressUiModel
import progress.ProgressState
import strings.Strings
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit.SECONDS
import kotlin.time.toDuration

class ProgressUiMapper(private val strings : Strings) {

    /**
     * Subtracts whole seconds, so the result is negative when the other duration is longer.
     */
    private fun Duration.diffSeconds(other : Duration) = inWholeSeconds - other.inWholeSeconds

    /**
     * Gives the minutes left, never below one. For example, 30 s left is raised to 1 minute, and
     * 150 s gives 2 because inWholeMinutes truncates.
     */
    private fun Duration.diffMinutes(other : Duration) =
        diffSeconds(other).toDuration(SECONDS).coerceAtLeast(1.minutes).inWholeMinutes

    /**
     * Gives the played fraction as one minus the remaining share. For example, a 600 s duration at
     * position 150 s gives 1 - 450/600 = 0.75. Not started and finished both give 0.
     */
    private fun Duration.progressFraction(timeState : ProgressTimeState) = when (timeState) {
        ProgressTimeState.NotStarted,
        ProgressTimeState.Finished ->
            0f
        is ProgressTimeState.Started ->
            1 - (diffSeconds(timeState.position).toFloat() / inWholeSeconds)
    }

    /**
     * A pausable player state wins over any progress state and shows the paused label. Otherwise,
     * not started and finished show the rounded total duration, while started shows the minutes
     * remaining after the position.
     */
    private fun formatProgressText(
        timeState : ProgressTimeState,
        duration : Duration,
        playerState : ContentPlaybackState
    ) = when (playerState) {
        is ContentPlaybackState.PausableState -> strings.getPausedLabel()
        else -> when (timeState) {
            ProgressTimeState.NotStarted ->
                strings.startsInMinutes(duration.roundToMinutes().inWholeMinutes.toInt())
            ProgressTimeState.Finished ->
                strings.endedMinutesAgo(duration.roundToMinutes().inWholeMinutes.toInt())
            is ProgressTimeState.Started ->
                strings.remainingMinutes(duration.diffMinutes(timeState.position).toInt())
        }
    }

    // Rounds to whole minutes, rounding up from 10 seconds on.
    private fun Duration.roundToMinutes() : Duration =
        toComponents { minutesLeft, secondsLeft, _ ->
            if (secondsLeft < 10) {
                // For example, 4 min 9 s gives 4 minutes and 4 min 10 s gives 5. toComponents
                // folds hours into the minute count and passes sub-second parts separately, so
                // they are ignored.
                minutesLeft.minutes
            } else {
                (minutesLeft + 1).minutes
            }
        }.inWholeSeconds.toDuration(SECONDS)

    /**
     * The label and the fraction are computed independently from the same progress value, so they
     * can disagree only through the player state, which affects the label alone.
     */
    fun mapProgress(progress: Progress.ProgressValue, contentPlaybackState: ContentPlaybackState) : ListeningProgressUiModel =
        ListeningProgressUiModel(
            label = formatProgressText(progress.progress, progress.duration, contentPlaybackState),
            progressUiModel = ProgressState.Determined(progress.duration.progressFraction(progress.progress))
        )
}

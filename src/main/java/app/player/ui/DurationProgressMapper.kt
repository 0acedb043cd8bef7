/*
 * Reads the progress as whole seconds and formats it with TimeFormatter, so 3700 gives 1:01:40.
 */
package app.player.ui

import app.progress.ProgressState
import kotlin.time.Duration.Companion.seconds

/**
 * Tooltip of an on-demand seekbar: the position itself, e.g. 90 seconds gives 1:30.
 */
class DurationProgressMapper : ProgressState.TooltipProgressMapper {
    override fun formatProgress(progress: Long): String = TimeFormatter.format(progress.seconds)
}

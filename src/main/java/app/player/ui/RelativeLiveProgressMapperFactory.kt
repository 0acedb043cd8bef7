/*
 * Builds a tooltip mapper that reads progress offsets relative to the given start instant.
 */
package app.player.ui

import app.progress.ProgressState
import kotlinx.datetime.Instant

class RelativeLiveProgressMapperFactory {
    fun create(start: Instant): ProgressState.TooltipProgressMapper {
        return RelativeLiveProgressMapper(start = start)
    }
}

/*
 * Synchronous player commands for episodes, live stations and clip queues, plus transport controls
 * and progress reports. Positions use kotlin.time.Duration, not raw seconds.
 */
package app.repository

import app.update.AodClip
import kotlin.time.Duration

interface PlayerModifierRepository {
    fun playAod(episodeId: String, aodList: List<String>, startingPositionSeconds: Duration)

    fun playLive(stationId: String)

    fun playAodClip(aodClip: AodClip, playlist: List<AodClip>)

    fun pause()

    fun reset()

    fun next()

    fun previous()

    fun updateProgress(contentId: String, sourceIds: List<String>, progressInSecond: Duration)
}

/*
 * Each call reads the main player's playback clock and returns its current angle.
 */
package app.content

import playbackclock.Angle
import repository.PlaybackDataProvider

class PlaybackDataSource(
    private val playerProvider: PlayerProvider,
) : PlaybackDataProvider {
    override fun getPlaybackDataSource(): Angle =
        playerProvider.player.getPlaybackClock().currentAngle()
}

/*
 * A suspending write and a suspending read of the stored playback speed.
 */
package domain

import app.player.PlaybackSpeed

/**
 * The playback speed the user chose, kept across sessions.
 */
interface PlaybackSpeedRepository {
    suspend fun setSpeed(speed: PlaybackSpeed)
    suspend fun getSpeed(): PlaybackSpeed
}

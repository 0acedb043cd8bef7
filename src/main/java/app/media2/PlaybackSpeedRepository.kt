/*
 * Persists playback speed through a store that the factory builds lazily on first use. It writes
 * the raw multiplier and, on read, snaps the stored number to the nearest known PlaybackSpeed
 * through SpeedMatcher.
 */
package app.media2

import app.player.PlaybackSpeed
import app.player.SpeedMatcher
import domain.PlaybackSpeedRepository as PlaybackSpeedSource
import player.storage.PlaybackSpeedStore
import player.storage.PlaybackSpeedStoreFactory

internal class PlaybackSpeedRepository(playbackSpeedStoreFactory: PlaybackSpeedStoreFactory) : PlaybackSpeedSource {
    private val storeLazy = lazy { createPlaybackSpeedStore(playbackSpeedStoreFactory) }
    private val store: PlaybackSpeedStore
        get() = storeLazy.value

    private fun createPlaybackSpeedStore(
        playbackSpeedStoreFactory: PlaybackSpeedStoreFactory
    ) = playbackSpeedStoreFactory.createPlaybackSpeedStore()

    override suspend fun setSpeed(speed: PlaybackSpeed) {
        store.setSpeed(speed.multiplier)
    }

    override suspend fun getSpeed(): PlaybackSpeed {
        val speed = store.getSpeed()
        // A stored value between presets comes back as the closest preset, not the exact number.
        return SpeedMatcher.closestTo(speed)
    }
}

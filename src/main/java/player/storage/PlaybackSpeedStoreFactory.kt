/*
 * Wires a PlaybackSpeedStore to its own DataStore file and a fixed preference key.
 */
package player.storage

internal class PlaybackSpeedStoreFactory(private val factory: PlayerDataStoreFactory) {
    fun createPlaybackSpeedStore(): PlaybackSpeedStore {
        return PlaybackSpeedStore(
            factory.createDataStore("playback_speed.preferences_pb"),
            "player_playback_speed_key",
        )
    }
}

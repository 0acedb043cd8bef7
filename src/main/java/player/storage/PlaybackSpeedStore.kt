package player.storage

import K1.a
import K1.d
import dh.y

/**
 * Persists a single playback speed value in its own preferences file; getSpeed returns null until
 * a speed has been stored.
 */
internal class PlaybackSpeedStore(private val dataStore: G1.i_2<K1.f_2>, key: String) {
    private val key: K1.f_2.a_2<Float> = d(key)

    suspend fun getSpeed(): Float? = dataStore.data.y().b(key)

    suspend fun setSpeed(speed: Float) {
        dataStore.a { it.i(key, speed) }
    }
}

/*
 * Synchronous player controls, two loaders that take an id, an untyped playlist and a timestamp,
 * and a MediaPlayerState flow.
 */
package app.repository

import app.builder.MediaPlayerState
import kotlinx.coroutines.flow.Flow

interface PlaybackRepository {
    fun stop()

    fun removeItem(id: String)

    fun pause()

    fun isPlayingLive(): Boolean

    fun skipForward()

    fun rewind()

    fun playLiveReplay(id: String, playlist: List<Any?>, timeStamp: Long)

    fun loadAndPlay(id: String, playlist: List<Any?>, timeStamp: Long)

    fun stateFlow(): Flow<MediaPlayerState>
}

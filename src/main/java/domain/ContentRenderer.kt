/*
 * The player seen through one observable state and a set of suspending commands. Use cases collect
 * the state flow to learn what the player is doing, and call the commands to act on it. Commands
 * that address queue items take the item's aod id as a string. Playlist preparation, ordering and
 * removal all go through this interface, so use cases never touch the player directly.
 */
package domain

import app.player.Media
import app.player.Playlist
import app.player.StateResult
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration

/**
 * The media player as the player use cases see it (implemented over the Media3 player by
 * app.ads.bridge.PlayerSessionBridge). Queue members take the aod id of an item.
 */
interface ContentRenderer {
    /**
     * Because this is a StateFlow, a new collector gets the current state at once and then each
     * later change.
     */
    fun getRendererState(): StateFlow<StateResult>
    suspend fun prepareAndPlay()
    suspend fun prepareAndPlayPlaylist(playlist: Playlist)
    suspend fun setPlaylist(playlist: Playlist)
    suspend fun playCurrent()
    suspend fun pausePlayer()
    suspend fun stopPlayer()
    suspend fun stopAndResetPlayer()
    suspend fun releasePlayer()
    suspend fun next()
    suspend fun previous()
    suspend fun seekTo(position: Duration)
    suspend fun seekToMediaItem(mediaId: String)
    suspend fun setPlaybackSpeed(speed: Float)
    suspend fun insertItemAfterCurrent(mediaItem: Media)
    suspend fun syncCurrentFormat(item: Media)
    /**
     * There are two ways to reorder: move an item to an absolute index here, or place it relative
     * to another item's id in the next method.
     */
    suspend fun moveMediaItemToIndex(mediaId: String, index: Int)
    suspend fun moveMediaItem(previousItemId: String, targetItemId: String)
    suspend fun removeUpcomingMatchingItems(mediaId: String)
    suspend fun removeUpcomingItems(mediaId: String)
    suspend fun removeAllMatchingItems(mediaId: String)
    suspend fun moveFlaggedItemsToEnd()
    suspend fun stopAdPlayback()
}

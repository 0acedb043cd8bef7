/*
 * Wraps a local player and, once the shared Cast context is ready, a Media3 Cast player, and sends
 * each call to whichever one getActivePlayer picks. Every playlist edit is copied into mediaItems,
 * and externally added listeners are kept. When a Cast session starts or ends, transferState uses
 * these to load the same queue, index and position into the other player and to move the listeners
 * across. While the remote player is active, item lookups and counts come from that copy.
 */
package app.cast2

import android.content.Context
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import com.google.android.gms.cast.framework.CastContext
import media.mapping.MediaIdMapper
import java.util.ArrayList
import java.util.concurrent.Executors

/**
 * Cast [Player] implementation.
 *
 * The player communicates with Google Cast devices.
 */
@Suppress("TooManyFunctions")
class CastPlayer(
    context: Context,
    private val localPlayer: Player
) : ForwardingPlayer(localPlayer), SessionAvailabilityListener, Player.Listener {

    companion object {
        /**
         * Registers the wrapper as both session availability listener and player listener before
         * publishing the remote player, so session and timeline callbacks reach it.
         */
        private fun createRemotePlayer(castPlayer: CastPlayer, castContext: CastContext) {
            val player = androidx.media3.cast.CastPlayer(castContext, CastMediaItemConverter(MediaIdMapper())).apply {
                setSessionAvailabilityListener(castPlayer)
                addListener(castPlayer)
            }

            castPlayer.remotePlayer = player
        }
    }

    private var remotePlayer: androidx.media3.cast.CastPlayer? = null
    /**
     * Remote item index cached in onEvents on each timeline change; used for transfers away from
     * the remote player and for reloading its queue in play.
     */
    private var remoteIndex = 0
    private val listeners = ArrayList<Player.Listener>()
    /**
     * Copy of the playlist as last set or edited through this wrapper, used as the queue source
     * during transfers and for lookups while casting.
     */
    private var mediaItems: List<MediaItem> = emptyList()

    init {
        // The lookup runs asynchronously; remotePlayer stays null until the success callback runs,
        // and no remote player is created if the lookup fails.
        CastContext.getSharedInstance(context, Executors.newSingleThreadExecutor())
            .addOnSuccessListener {
                createRemotePlayer(this, it)
            }
    }

    /**
     * Returns the current media item index of [player], using the tracked index for the remote player.
     */
    private fun getPlayerIndex(player: Player): Int {
        return when (player) {
            remotePlayer -> remoteIndex
            else -> player.getCurrentMediaItemIndex()
        }
    }

    private fun getActivePlayer(): Player {
        return if (remotePlayer.isActive) remotePlayer!! else localPlayer
    }

    private fun transferState(
        from: Player,
        to: Player
    ) {
        // Listeners are detached first so they miss the source being stopped and cleared, and
        // rejoin the target only once it holds the queue.
        listeners.forEach { from.removeListener(it) }

        // The target starts at the source's item index and position, with a negative position
        // clamped to 0.
        to.setMediaItems(
            mediaItems,
            getPlayerIndex(from),
            from.getCurrentPosition().coerceAtLeast(minimumValue = 0)
        )
        to.prepare()

        from.stop()
        from.clearMediaItems()

        listeners.forEach { to.addListener(it) }
    }

    override fun getContentPosition(): Long {
        val player = getActivePlayer()

        return if (player.isCurrentMediaItemLive()) -1L else player.getCurrentPosition()
    }

    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: List<MediaItem>) {
        // Example: replacing indices 1 until 3 of [a, b, c, d] with [x] gives [a, x, d].
        this.mediaItems = this.mediaItems.spliceItems(fromIndex, toIndex, mediaItems)
        getActivePlayer().replaceMediaItems(fromIndex, toIndex, mediaItems)
    }

    override fun addMediaItems(index: Int, mediaItems: List<MediaItem>) {
        this.mediaItems = this.mediaItems.toMutableList().apply { addAll(index, mediaItems) }
        getActivePlayer().addMediaItems(index, mediaItems)
    }

    override fun getBufferedPosition() = getActivePlayer().getBufferedPosition()

    override fun removeMediaItem(index: Int) {
        // removeAt throws for an out-of-range index before the active player is touched.
        this.mediaItems = this.mediaItems.toMutableList().apply { removeAt(index) }
        getActivePlayer().removeMediaItem(index)
    }

    override fun getCurrentMediaItemIndex() = getActivePlayer().getCurrentMediaItemIndex()

    override fun seekToNext() {
        getActivePlayer().seekToNext()
    }

    override fun getAvailableCommands(): Player.Commands {
        return getActivePlayer().getAvailableCommands()
    }

    override fun addListener(listener: Player.Listener) {
        // Kept so transferState can move the listener to the other player.
        listeners.add(listener)
        getActivePlayer().addListener(listener)
    }

    override fun getCurrentTimeline(): Timeline {
        return getActivePlayer().getCurrentTimeline()
    }

    override fun getCurrentMediaItem(): MediaItem? {
        return if (remotePlayer.isActive) {
            // Returns the caller's own MediaItem rather than one converted back from the Cast
            // queue; an index outside the copy yields null.
            mediaItems.getOrNull(remotePlayer!!.getCurrentMediaItemIndex())
        } else {
            localPlayer.getCurrentMediaItem()
        }
    }

    override fun onCastSessionAvailable() {
        remotePlayer?.let { transferState(localPlayer, it) }
    }

    override fun getPlaybackState() = getActivePlayer().getPlaybackState()

    override fun replaceMediaItem(index: Int, mediaItem: MediaItem) {
        this.mediaItems = this.mediaItems.toMutableList().apply { set(index, mediaItem) }
        // Only the copy changes while casting; the new item reaches a player on the next
        // transferState.
        if (remotePlayer.isActive) {
            // The remote queue is left unchanged.
        } else {
            getActivePlayer().replaceMediaItem(index, mediaItem)
        }
    }

    override fun seekToDefaultPosition() {
        getActivePlayer().seekToDefaultPosition()
    }

    override fun getMediaItemCount(): Int {
        // While casting, the count and the item at an index come from the copy, so they follow the
        // list given to setMediaItems and later edits.
        return if (remotePlayer.isActive) mediaItems.size else localPlayer.getMediaItemCount()
    }

    override fun setVolume(volume: Float) {
        getActivePlayer().setVolume(volume)
    }

    override fun play() {
        // Local copy so the null check and the calls below use one instance.
        val remotePlayer = remotePlayer
        // If the Cast queue is empty while active, it is reloaded from the copy at the cached
        // remote index and the active player's position.
        if (remotePlayer.isActive && remotePlayer!!.getMediaItemCount() == 0) {
            remotePlayer.setMediaItems(mediaItems, remoteIndex, getCurrentPosition())
        }

        getActivePlayer().play()
    }

    override fun addMediaItem(index: Int, mediaItem: MediaItem) {
        this.mediaItems = this.mediaItems.toMutableList().apply { add(index, mediaItem) }
        getActivePlayer().addMediaItem(index, mediaItem)
    }

    override fun getCurrentPosition() = getActivePlayer().getCurrentPosition()

    override fun getDuration(): Long {
        // Live items report -1 as duration, as getContentPosition does for position.
        return if (isCurrentMediaItemLive()) -1L else getActivePlayer().getDuration()
    }

    override fun getPlayWhenReady() = getActivePlayer().getPlayWhenReady()

    override fun getPlaybackParameters(): PlaybackParameters {
        return getActivePlayer().getPlaybackParameters()
    }

    override fun isPlaying() = getActivePlayer().isPlaying()

    override fun seekTo(positionMs: Long) {
        getActivePlayer().seekTo(positionMs)
    }

    override fun getMediaItemAt(index: Int): MediaItem {
        return if (remotePlayer.isActive) mediaItems[index] else localPlayer.getMediaItemAt(index)
    }

    override fun isLoading(): Boolean {
        return if (remotePlayer.isActive) false else localPlayer.isLoading()
    }

    override fun onEvents(player: Player, events: Player.Events) {
        if (events.contains(Player.EVENT_TIMELINE_CHANGED)) {
            remoteIndex = remotePlayer?.getCurrentMediaItemIndex() ?: 0
        }
    }

    override fun onCastSessionUnavailable() {
        remotePlayer?.let { transferState(it, localPlayer) }
    }

    override fun pause() {
        getActivePlayer().pause()
    }

    override fun isCurrentMediaItemLive() =
        getActivePlayer().isCurrentMediaItemLive()

    override fun release() {
        // Callbacks are detached before release so the released remote player does not call back
        // into this wrapper.
        remotePlayer?.removeListener(this)
        remotePlayer?.setSessionAvailabilityListener(null)
        localPlayer.release()
        remotePlayer?.release()
    }

    override fun stop() {
        getActivePlayer().stop()
    }

    override fun clearMediaItems() {
        this.mediaItems = emptyList()
        getActivePlayer().clearMediaItems()
    }

    override fun getRepeatMode() = getActivePlayer().getRepeatMode()

    override fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
        getActivePlayer().removeListener(listener)
    }

    override fun seekToPrevious() {
        getActivePlayer().seekToPrevious()
    }

    override fun setMediaItems(
        mediaItems: List<MediaItem>,
        index: Int,
        positionMs: Long
    ) {
        this.mediaItems = mediaItems
        getActivePlayer().setMediaItems(mediaItems, index, positionMs)
    }
}

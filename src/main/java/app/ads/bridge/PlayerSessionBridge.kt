/*
 * Adapts a Media3 Player to the ContentRenderer interface by turning queue commands keyed by
 * string ids into index-based edits on the player. An id is resolved by mapping each item's
 * Android media id through MediaIdMapper and keeping only the AodId form. Items carry a
 * manual-queue flag, read and set through CastExtensions, and several methods keep flagged items
 * grouped right after the current item. Each suspend override switches to the dispatcher from the
 * injected provider before touching the player, and a listener attached at construction
 * re-prepares the player for one error code.
 */
package app.ads.bridge

import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ima.ImaAdsLoader
import app.cast.CastExtensions
import app.di14.MediaMetadataBuilder
import app.player.Media
import app.player.MediaId
import app.player.Playlist
import app.player.currentItem
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import media.mapping.MediaIdMapper
import media.mapping.MediaItemMapper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import domain.ContentRenderer

internal class PlayerSessionBridge(
    private val player: Player,
    private val mediaItemMapper: MediaItemMapper,
    private val metadataMapper: MediaMetadataBuilder,
    private val mediaIdMapper: MediaIdMapper,
    private val coroutineDispatcherProvider: SettingsStore,
    androidRendererStateProvider: AnalyticsTracker,
    private val adsLoader: ImaAdsLoader?,
) : ContentRenderer {
    init {
        // The listener is attached during construction, so it is in place before any command
        // method can run.
        registerPlayerListener()
    }

    private fun registerPlayerListener() {
        player.addListener(
            object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    // Only error code 1002 triggers a re-prepare; every error, including this one,
                    // is then passed on to the default listener method.
                    if (error.errorCode == 1002) {
                        // Prepare the player again for this error code
                        player.prepare()
                    }
                    super.onPlayerError(error)
                }
            },
        )
    }

    /**
     * Scans only the items after the current one and returns the index of the first whose mapped
     * id is an AodId equal to mediaId. Items mapping to any other id type never match, and the
     * result is null when nothing matches or the current item is the last one.
     */
    private fun findMediaIdIndex(mediaId: String): Int? {
        val startIndex = player.getCurrentMediaItemIndex() + 1
        val endExclusive = player.getMediaItemCount()
        for (i in startIndex until endExclusive) {
            val currentMediaId = player.getMediaItemAt(i)
            val id = mediaIdMapper.fromAndroidMediaId(currentMediaId.mediaId) as? MediaId.AodId
            if (id?.aodId == mediaId) return i
        }
        return null
    }

    private fun getValidIndexRange(controller: Player): IntRange = 0 until controller.getMediaItemCount()

    // Removes the items in [startIndex, endIndexExclusive) whose id and manual-queue flag match.
    private fun removeMatchingItemsInRange(startIndex: Int, endIndexExclusive: Int, id: String, isUnplayed: Boolean) {
        // Nothing is removed when there is no current item. The next checks also give up, rather
        // than clamping, when the range starts past the last valid index, starts below zero, or
        // ends past the item count.
        if (player.getCurrentMediaItem() == null) return
        val validRange = getValidIndexRange(player)
        val effectiveStart = validRange.first
        val effectiveEngEx = validRange.last
        if (startIndex > effectiveEngEx) return
        if (effectiveStart > startIndex) return
        if (endIndexExclusive > player.getMediaItemCount()) return
        var index = startIndex
        var endIndex = endIndexExclusive
        // Example: for the range [3, 6) with matches at 3 and 4, removing item 3 shifts the old
        // item 4 down and drops endIndex to 5, so index stays at 3 to examine it. That removal
        // drops endIndex to 4, and the loop ends after checking the item now at 3.
        while (index < endIndex) {
            val currentMediaItem = player.getMediaItemAt(index)
            val mediaId = mediaIdMapper.fromAndroidMediaId(currentMediaItem.mediaId)
            val currentMediaId =
                when (mediaId) {
                    is MediaId.AodId -> mediaId.aodId
                    else -> null
                }
            // An item matches only when its AodId equals id and its manual-queue flag equals
            // isUnplayed, so passing false removes only unflagged matches.
            if (currentMediaId == id && isUnplayed == CastExtensions.isInManualQueue(currentMediaItem)) {
                player.removeMediaItem(index)
                // The queue is one item shorter after a removal
                endIndex--
            } else {
                index++
            }
        }
    }

    private fun applyPlaylistItems(playlist: Playlist) {
        // The start position comes from the playlist's current item and falls back to 0 ms when
        // there is none; playback speed is changed only when there is a current item.
        val startPosition = playlist.currentItem()?.let { currentItem -> currentItem.startPosition.inWholeMilliseconds } ?: 0L
        player.setMediaItems(
            playlist.queue.map { mediaItemMapper.toMediaItem(it) },
            playlist.startingIndex,
            startPosition,
        )
        playlist.currentItem()?.let { currentItem -> player.setPlaybackSpeed(currentItem.playbackSpeed.multiplier) }
    }

    /**
     * Read once at construction from the provider and returned unchanged by getRendererState.
     */
    private val rendererState = androidRendererStateProvider.stateFlow

    override fun getRendererState() = rendererState

    override suspend fun prepareAndPlay() {
        // Every command runs inside withContext on the dispatcher the provider supplies, so player
        // calls happen there rather than in the caller's context.
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            player.prepare()
            player.play()
        }
    }

    override suspend fun prepareAndPlayPlaylist(playlist: Playlist) {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            // setPlaylist both loads and prepares the items, so play starts on a prepared queue.
            setPlaylist(playlist)
            player.play()
        }
    }

    override suspend fun moveMediaItemToIndex(
        mediaId: String,
        index: Int,
    ) {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            // findMediaIdIndex looks only after the current item, so removing the found item never
            // shifts the current index.
            val currentMediaItemIndex: Int? = findMediaIdIndex(mediaId)
            if (currentMediaItemIndex != null) {
                val currentMediaItem: MediaItem = player.getMediaItemAt(currentMediaItemIndex)
                // The moved item is marked as manually queued, so insertItemAfterCurrent treats it
                // as part of the manual block.
                val flaggedMediaItem: MediaItem = CastExtensions.withManualQueue(currentMediaItem, true)
                player.removeMediaItem(currentMediaItemIndex)
                // The target index counts from the item after the currently playing one.
                val startIndex = player.getCurrentMediaItemIndex() + 1
                // Example: with the current index at 2, the item found at 6 and index 1,
                // startIndex is 3 after the removal and the item is reinserted at 4.
                val intendedIndex = startIndex + index
                player.addMediaItem(intendedIndex, flaggedMediaItem)
            }
        }
    }

    override suspend fun removeUpcomingMatchingItems(mediaId: String) {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            val startIndex = player.getCurrentMediaItemIndex() + 1
            val endIndexExclusive = player.getMediaItemCount()
            // Passing true limits removal to upcoming items that carry the manual-queue flag.
            removeMatchingItemsInRange(startIndex, endIndexExclusive, mediaId, true)
        }
    }

    override suspend fun removeUpcomingItems(mediaId: String) {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            val startIndex = player.getCurrentMediaItemIndex() + 1
            val endIndexExclusive = player.getMediaItemCount()
            // Passing false limits removal to upcoming items without the manual-queue flag.
            removeMatchingItemsInRange(startIndex, endIndexExclusive, mediaId, false)
        }
    }

    override suspend fun next() {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            player.seekToNext()
        }
    }

    override suspend fun previous() {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            player.seekToPrevious()
        }
    }

    override suspend fun seekTo(position: Duration) {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            player.seekTo(position.inWholeMilliseconds)
        }
    }

    override suspend fun seekToMediaItem(mediaId: String) {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            // Nothing happens when the id is not found among the upcoming items, so earlier items
            // and the current item cannot be targeted.
            val index = findMediaIdIndex(mediaId)
            if (index != null) {
                player.seekToDefaultPosition(index)
            }
        }
    }

    override suspend fun playCurrent() {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            // Delegates to Media3's play-button handling rather than calling play directly.
            Util.handlePlayButtonAction(player)
        }
    }

    override suspend fun pausePlayer() {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            player.pause()
        }
    }

    override suspend fun stopPlayer() {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            player.stop()
        }
    }

    override suspend fun stopAndResetPlayer() {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            // Stopping first and then clearing leaves the player idle with an empty queue.
            player.stop()
            player.clearMediaItems()
        }
    }

    override suspend fun releasePlayer() {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            player.release()
        }
    }

    override suspend fun insertItemAfterCurrent(mediaItem: Media) {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            // Nothing is inserted when there is no current item.
            if (player.getCurrentMediaItem() == null) return@withContext
            val index: Int = player.getCurrentMediaItemIndex()
            val mediaItemToInsert: MediaItem = mediaItemMapper.toMediaItem(mediaItem)

            // insert at the top position after all manually set items
            var intendedIndex = index + 1

            // Example: with the current index at 2, items 3 and 4 flagged and item 5 not,
            // intendedIndex ends at 5, so the new item follows the manual block; the loop also
            // stops at the end of the queue.
            for (i in index + 1 until player.getMediaItemCount()) {
                val item: MediaItem = player.getMediaItemAt(i)
                if (CastExtensions.isInManualQueue(item)) {
                    intendedIndex++
                } else {
                    break
                }
            }
            player.addMediaItem(intendedIndex, mediaItemToInsert)
        }
    }

    override suspend fun setPlaybackSpeed(speed: Float) {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            player.setPlaybackSpeed(speed)
        }
    }

    override suspend fun removeAllMatchingItems(mediaId: String) {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            // Scans only the items before the current one and removes only matches that carry the
            // manual-queue flag; when the current item is at 0 the range is empty.
            removeMatchingItemsInRange(0, player.getCurrentMediaItemIndex(), mediaId, true)
        }
    }

    override suspend fun moveMediaItem(
        previousItemId: String,
        targetItemId: String,
    ) {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            // Both ids are looked up only among upcoming items, and both indices are taken before
            // the removal; nothing moves unless both are found.
            val startIndex = findMediaIdIndex(previousItemId)
            val endIndex = findMediaIdIndex(targetItemId)
            if (startIndex != null && endIndex != null) {
                val mediaItem: MediaItem = player.getMediaItemAt(startIndex)
                player.removeMediaItem(startIndex)
                player.addMediaItem(endIndex, mediaItem)
            }
        }
    }

    override suspend fun setPlaylist(playlist: Playlist) {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            applyPlaylistItems(playlist)
            player.prepare()
        }
    }

    override suspend fun syncCurrentFormat(item: Media) {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            val updatedMetadata = metadataMapper.toMediaItem(item)
            // When there is no current item the comparison is against null, so this branch is
            // entered and then exits at the elvis return below.
            if (updatedMetadata != player.getCurrentMediaItem()?.mediaMetadata) {
                // Replace the current item only when the metadata has changed
                val mediaItemIndex = (player.getCurrentMediaItem() ?: return@withContext).buildUpon() ?: return@withContext
                // The rebuilt item keeps every other field of the current item and only swaps in
                // the new metadata at the same index.
                player.replaceMediaItem(player.getCurrentMediaItemIndex(), mediaItemIndex.setMediaMetadata(updatedMetadata).build())
            }
        }
    }

    override suspend fun stopAdPlayback() {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            // Every step is a safe call, so this does nothing when there is no ads loader or no
            // container player.
            adsLoader?.getAdDisplayContainer()?.player?.stopAd(AdMediaInfo(""))
        }
    }

    override suspend fun moveFlaggedItemsToEnd() {
        withContext<Unit>(coroutineDispatcherProvider.dispatcher()) {
            // Collect manual-queue items before the current one, remove them, then insert them right after it.
            val flaggedItems = mutableListOf<MediaItem>()
            var i = 0
            // The current index is re-read on every pass because each removal before it shifts it
            // down by one. i advances only past unflagged items, since a removal moves the next
            // item into slot i.
            while (i < player.getCurrentMediaItemIndex()) {
                val item = player.getMediaItemAt(i)
                if (CastExtensions.isInManualQueue(item)) {
                    flaggedItems.add(item)
                    player.removeMediaItem(i)
                } else {
                    i++
                }
            }
            // Example: for [A*, B, C*, D] with D current, A and C are removed, leaving [B, D] with
            // D at 1. They are then added at 2, giving [B, D, A, C] in their original order.
            player.addMediaItems(player.getCurrentMediaItemIndex() + 1, flaggedItems)
        }
    }
}

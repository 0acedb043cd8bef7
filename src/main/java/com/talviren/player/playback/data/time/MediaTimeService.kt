package com.talviren.player.playback.data.time

import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat
import com.talviren.player.logger.Logger
import com.talviren.player.playback.isAod
import com.talviren.player.playback.isAodTimeShift
import com.talviren.player.playback.isBuffering
import com.talviren.player.playback.isLive
import com.talviren.player.playback.isLiveTimeShift
import com.talviren.player.playback.isPaused
import com.talviren.player.playback.isPlaying
import com.talviren.player.playback.isSkippingToNext
import com.talviren.player.playback.isSkippingToPrevious
import com.talviren.player.playback.setLiveTimeShiftCurrentDeltaMillis
import com.talviren.player.playback.device.Player
import com.talviren.player.playback.model.configuration.PlayerConfiguration
import com.talviren.player.playback.model.queue.QueueItem
import com.talviren.player.utils.build
import com.talviren.player.utils.compareById
import com.talviren.player.utils.liveTimeShiftSeekMaxDelta
import com.talviren.player.utils.timeShiftSeekDelta
import com.talviren.player.utils.timeShiftUrl
import com.talviren.player.utils.timeShiftSeekDelta
import kotlin.math.max
import kotlin.math.min

internal class MediaTimeService(
    configuration: PlayerConfiguration,
    logger: Logger,
) {

    val aodPositionCache = AodPositionCache(configuration, logger)
    val liveTimeShiftPositionCache = LiveTimeShiftPositionCache()

    /**
     * AOD uses the player duration clamped at 0. When that is 0 and liveDuration is positive,
     * liveDuration is used instead. Example: playerDuration -1 and liveDuration 300000 give
     * 300000. Live types give 0.
     */
    fun getMediaDuration(mediaType: Int, mediaDuration: Long, streamDuration: Long): Long {
        return when {
            mediaType.isAodTimeShift() -> mediaDuration
            mediaType.isAod() -> max(0L, streamDuration).takeIf { it != 0L || mediaDuration <= 0L } ?: mediaDuration
            else -> 0L
        }
    }

    /**
     * Order matters. A non-zero requested position wins. If the same media is already loaded, its
     * stream position is reused unless it must be reset. Otherwise the cached or start position is
     * used.
     */
    private fun getPlaybackPositionForAod(
        media: QueueItem,
        player: Player,
        playbackPosition: Long,
    ): Long {
        return when {
            playbackPosition != 0L -> playbackPosition
            isMediaSameAsInPlayer(media, player) -> {
                if (shouldResetPosition(media, player)) {
                    0L
                } else {
                    player.currentStreamPositionInMillis
                }
            }
            else -> aodPositionCache.getAodStartTimeInMillis(media)
        }
    }

    private fun isMediaSameAsInPlayer(media: QueueItem, player: Player): Boolean {
        val mediaDescriptionInPlayer = player.currentMediaDescription
        return compareById(mediaDescriptionInPlayer, media.mediaDescription)
    }

    private suspend fun playLiveTimeShift(
        liveTimeShiftItem: QueueItem,
        playMedia: suspend (MediaDescriptionCompat, Long) -> Unit,
    ) {
        // Live TimeShift always passes -1. The saved delta reaches playback through the stream
        // URI, not through a position.
        val playbackPosition = -1L

        // A cache entry for another id is dropped so its delta and pause position do not carry
        // over to this stream.
        if (!liveTimeShiftPositionCache.isSavedId(liveTimeShiftItem.mediaId)) {
            liveTimeShiftPositionCache.reset()
        }

        val savedDeltaPosition = liveTimeShiftPositionCache.getSavedDeltaPosition(liveTimeShiftItem.mediaId)

        val newUri = if (savedDeltaPosition == 0L) {
            liveTimeShiftItem.mediaDescription.mediaUri
        } else {
            // The cache stores milliseconds behind live as a positive number, and the seek delta
            // takes the negated value. Example: 60000 becomes -60000.
            liveTimeShiftItem.mediaDescription.timeShiftSeekDelta = savedDeltaPosition * -1
            Uri.parse(liveTimeShiftItem.mediaDescription.timeShiftUrl)
        }
        val playMediaDescription = liveTimeShiftItem.mediaDescription.build(newUri)
        playMedia(playMediaDescription, playbackPosition)
    }

    /**
     * Resume from 0 when an advertisement is playing or the stream position has reached the stream
     * or media duration.
     */
    private fun shouldResetPosition(media: QueueItem, player: Player): Boolean {
        val isAdvertisementPlaying = player.isPlayingAdvertisement
        val currentStreamPositionInMilli = player.currentStreamPositionInMillis
        return isAdvertisementPlaying ||
            currentStreamPositionInMilli == player.streamDurationInMillis ||
            currentStreamPositionInMilli >= media.mediaDuration
    }

    //
    // Callbacks
    //

    /**
     * Signal to resume playback.
     *
     * Validates the playback position of the given item, or plays the Live TimeShift media.
     *
     * @param item : QueueItem
     * @param player : Player
     * @param itemPlaybackPosition : playback position, if null will use player known position
     * @param playMedia : coroutine provide the callback result of handle Play()
     * @param onPosition : coroutine provide the callback result of playback position validation
     */
    suspend fun onPlay(
        item: QueueItem,
        player: Player,
        itemPlaybackPosition: Long? = null,
        playMedia: suspend (MediaDescriptionCompat, Long) -> Unit,
        onPosition: suspend (Long) -> Unit,
    ) {
        val mediaType = item.mediaType
        // A null position becomes 0, which for AOD means "use the player or cached position".
        val playbackPosition = itemPlaybackPosition ?: 0L

        when {
            // AodTimeShift
            // Seek position can't be updated
            mediaType.isAodTimeShift() -> {
                onPosition(playbackPosition)
            }

            // Aod
            mediaType.isAod() -> {
                val validPosition = getPlaybackPositionForAod(item, player, playbackPosition)
                onPosition(validPosition)
            }

            // Live TimeShift
            mediaType.isLiveTimeShift() -> playLiveTimeShift(item, playMedia)

            // Other
            else -> {
                onPosition(0L)
            }
        }
    }

    /**
     * Signal to pause playback.
     *
     * To get and save the pause position for Live TimeShift.
     *
     * @param item : QueueItem
     * @param onLiveTimeShift : coroutine provide the callback result of the saved the position for Live TS.
     * @param onLive : coroutine provide the callback result for Live.
     * @param onOther : coroutine provide the callback result for another type of "MediaType".
     */
    suspend fun onPause(
        item: QueueItem?,
        onLiveTimeShift: suspend (QueueItem) -> Unit,
        onLive: suspend () -> Unit,
        onOther: suspend () -> Unit,
    ) {
        if (item == null) {
            onOther()
            return
        }
        val mediaType = item.mediaType

        when {
            // Live TimeShift
            mediaType.isLiveTimeShift() -> {
                val savedDeltaPosition = if (liveTimeShiftPositionCache.isSavedId(item.mediaId)) {
                    liveTimeShiftPositionCache.getSavedDeltaPosition(item.mediaId)
                } else {
                    0L
                }
                // Stored as wall-clock time minus the delta. Example: now 1000000 and delta 60000
                // store 940000.
                val savedPausedPosition = System.currentTimeMillis() - savedDeltaPosition
                liveTimeShiftPositionCache.savePausedPositionForId(item.mediaId, savedPausedPosition)
                onLiveTimeShift(item)
            }

            // Live
            mediaType.isLive() -> onLive()

            // Other Aod / AodTimeShift
            else -> onOther()
        }
    }

    /**
     * Signal to seek to a position.
     *
     * Used by Live TimeShift and Aod TimeShift for Seek.
     *
     * @param item : QueueItem
     * @param onLiveSeekPosition : coroutine provide the callback result of the seek position for Live TS.
     * @param onLiveSeekMedia : coroutine provide the callback result of the saved the media for Live TS.
     * @param onAodSeek : coroutine provide the callback result of the saved position for Aod TS.
     * @param onOther : coroutine provide the callback result for another type of "MediaType".
     */
    suspend fun onSeekTo(
        item: QueueItem?,
        seekOffset: Long,
        onLiveSeekPosition: suspend (Long) -> Unit,
        onLiveSeekMedia: suspend (MediaDescriptionCompat) -> Unit,
        onAodSeek: suspend (QueueItem) -> Unit,
        onOther: suspend () -> Unit,
    ) {
        if (item == null) {
            onOther()
            return
        }
        val mediaType = item.mediaType

        val mediaDescriptionCompat = item.mediaDescription

        when {
            // Live TimeShift
            mediaType.isLiveTimeShift() -> {
                // Milliseconds between now and seekOffset, clamped at 0 when seekOffset is in the
                // future.
                val requestedSeekPosition = max(0L, System.currentTimeMillis() - seekOffset)

                // Requested position reaches the max seek delta
                if (requestedSeekPosition >= mediaDescriptionCompat.liveTimeShiftSeekMaxDelta) {
                    onLiveSeekPosition(requestedSeekPosition)
                    return
                }
                var newUri = mediaDescriptionCompat.mediaUri
                var newDelta = 0L
                // If user want to listen live, set to 0
                if (requestedSeekPosition > LIVE_TIME_SHIFT_MIN_DELTA_DURATION_MILLIS) {
                    // Capped at the time elapsed since item.startTime. Example: 1800000 ms elapsed
                    // and 2000000 requested gives 1800000.
                    newDelta = min(requestedSeekPosition, System.currentTimeMillis() - item.startTime)
                    // Set new delta seek position
                    mediaDescriptionCompat.timeShiftSeekDelta = -1 * newDelta
                    // Set the new Uri from the time shift url
                    newUri = Uri.parse(mediaDescriptionCompat.timeShiftUrl)
                }
                liveTimeShiftPositionCache.saveDeltaPositionForId(item.mediaId, newDelta)
                val newMedia = mediaDescriptionCompat.build(newUri)
                // When extras is null, the delta is not written to the new media.
                newMedia.extras?.setLiveTimeShiftCurrentDeltaMillis(newDelta)
                onLiveSeekMedia(newMedia)
            }

            // Aod TimeShift
            mediaType.isAodTimeShift() -> {
                // AOD TimeShift stores the offset unchanged, unlike Live TimeShift, which stores
                // it negated.
                mediaDescriptionCompat.timeShiftSeekDelta = seekOffset
                onAodSeek(item)
            }

            // Other Live / Aod
            else -> onOther()
        }
    }

    /**
     * Signal to stop playback: resets the Live TimeShift cache for the given item.
     */
    fun onStop(item: QueueItem?) {
        // Reset only when the stopped item is the one cached. A stop for another item keeps the
        // cache.
        if (item != null && liveTimeShiftPositionCache.isSavedId(item.mediaId)) {
            liveTimeShiftPositionCache.reset()
        }
    }

    fun onUpdatePlaybackState(
        playbackState: Int,
        media: QueueItem,
        ignorePosition: Boolean,
        position: Long,
        duration: Long,
        onAod: () -> Unit,
        onAodTimeShiftPlaying: (Long) -> Unit,
        onAodTimeShiftDelta: (Long) -> Unit,
        onLiveTimeShiftDelta: (Long) -> Unit,
        onLiveTimeShiftPausePosition: (Long) -> Unit,
        onPlaybackPositionChange: (Long) -> Unit,
    ) {
        val mediaType = media.mediaType
        // Send the current media position in AOD and empty position for Live
        var currentPosition: Long? = when {
            // TimeShiftLive
            mediaType.isLiveTimeShift() -> {
                // reset PlaybackPosition to 0
                if (liveTimeShiftPositionCache.isSavedId(media.mediaId)) {
                    // A saved non-zero delta is reported in place of a position reset.
                    val savedDeltaPosition = liveTimeShiftPositionCache.getSavedDeltaPosition(media.mediaId)
                    if (savedDeltaPosition != 0L) {
                        onLiveTimeShiftDelta(savedDeltaPosition)
                    } else {
                        onPlaybackPositionChange(0L)
                    }
                    val savedPausedPosition = liveTimeShiftPositionCache.getSavedPausedPositionInMillis(media.mediaId)
                    // A pause position is reported only when one was saved; 0 means none.
                    if (savedPausedPosition != 0L) {
                        onLiveTimeShiftPausePosition(savedPausedPosition)
                    }
                } else {
                    onPlaybackPositionChange(0L)
                }
                null
            }
            // Live
            mediaType.isLive() -> {
                // reset PlaybackPosition to 0
                onPlaybackPositionChange(0L)
                null
            }
            // AODTimeShift
            mediaType.isAodTimeShift() -> {
                // Negative deltas count as 0. Example: delta 120000 and position 30000 give
                // 150000. With duration 600000 while playing, 450000 is reported as remaining.
                val newTimeShiftSeekDelta = max(0L, media.mediaDescription.timeShiftSeekDelta)
                val newPosition = newTimeShiftSeekDelta + position
                if (playbackState.isPlaying() && duration > 0L) {
                    onAodTimeShiftPlaying(duration - newPosition)
                }
                onAodTimeShiftDelta(newTimeShiftSeekDelta)
                newPosition
            }
            // AOD
            mediaType.isAod() -> {
                onAod()
                position
            }
            // Default/other
            else -> {
                null
            }
        }

        // Save the position of AOD media
        if (currentPosition != null &&
            (
                playbackState.isPlaying() || playbackState.isPaused() ||
                    playbackState.isBuffering() || playbackState.isSkippingToNext() || playbackState.isSkippingToPrevious()
                ) &&
            !ignorePosition
        ) {
            aodPositionCache.saveAodKnownPositionInMillis(media.mediaBrowserId, currentPosition, duration)
        }
    }

    companion object {
        // Minimum seek delta for a Live TimeShift seek to leave the live stream.
        private const val LIVE_TIME_SHIFT_MIN_DELTA_DURATION_MILLIS = 200L
    }
}

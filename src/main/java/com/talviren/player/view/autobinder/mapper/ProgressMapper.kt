/*
 * Picks one of four progress models for the player view from a media session playback state and
 * optional metadata, and fills it through builder lambdas. The entry point tests the advertisement
 * flag in the metadata first, then the AOD and time-shift flags of the playback state, and falls
 * through to plain live. The order of these tests matters: an ad flagged in metadata wins over any
 * playback kind. Each builder sets visible only when it has a positive duration or live window,
 * and otherwise writes fixed hidden values. The object keeps no state between calls.
 */
package com.talviren.player.view.autobinder.mapper

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.talviren.player.playback.mediaCurrentPositionMillis
import com.talviren.player.playback.mediaDurationMillis
import com.talviren.player.playback.isAod
import com.talviren.player.playback.isLiveTimeShift
import com.talviren.player.provider.implementation.model.metadata.LiveTimeMetadata
import com.talviren.player.view.binder.model.ProgressDto
import com.talviren.player.view.binder.model.ProgressAodDto
import com.talviren.player.view.binder.model.ProgressLiveDto
import com.talviren.player.view.binder.model.ProgressLiveTimeshiftableDto
import com.talviren.player.view.binder.model.progressAd
import com.talviren.player.view.binder.model.progressAod
import com.talviren.player.view.binder.model.progressLive
import com.talviren.player.view.binder.model.progressLiveTimeshiftable
import kotlin.math.max

/**
 * Utility used to extract relevant data from a
 * [PlaybackStateCompat] associated with a [MediaMetadataCompat] to populate a [ProgressDto].
 */
internal object ProgressMapper {

    fun from(
        playbackState: PlaybackStateCompat,
        mediaMetadata: MediaMetadataCompat?,
    ): ProgressDto = when {
        // With null metadata the safe call yields null, which never equals 1L, so the ad branch is
        // skipped.
        mediaMetadata?.getLong(MediaMetadataCompat.METADATA_KEY_ADVERTISEMENT) == 1L ->
            getProgressAd(playbackState)
        // A state that is both AOD and time-shift maps to AOD, because the when takes the first
        // match.
        playbackState.isAod ->
            getProgressAod(playbackState)
        playbackState.isLiveTimeShift ->
            getProgressLiveTimeShiftAble(playbackState, mediaMetadata)
        else ->
            getProgressLive(playbackState, mediaMetadata)
    }

    private fun getProgressAd(playbackState: PlaybackStateCompat): ProgressDto {
        return progressAd {
            val durationMs = playbackState.mediaDurationMillis
            // Example: a duration of 30000 and a position of 5000 give visible true and a time
            // left of max(0, -5000) = 0.
            if (durationMs > 0) {
                visible = true
                customActionEnable = true
                positionInMillis = playbackState.mediaCurrentPositionMillis
                durationInMillis = durationMs
                // No skip delay: the time left before skip is always zero
                adTimeLeftBeforeSkip =
                    max(0L, 0L - positionInMillis)
                // For any non-negative position the time left is zero, so this branch hides the
                // end-time prefix and shows the skip button.
                if (adTimeLeftBeforeSkip == 0L) {
                    adEndTimePrefixVisible = false
                    skipButtonVisible = true
                }
            } else {
                // A zero or negative duration hides the bar and writes every ad field explicitly.
                visible = false
                positionInMillis = 0
                durationInMillis = 0
                skipButtonVisible = false
                adEndTimePrefixVisible = false
                adTimeLeftBeforeSkip = 0
                customActionEnable = false
            }
        }
    }

    private fun getProgressAod(playbackState: PlaybackStateCompat): ProgressAodDto {
        return progressAod {
            val durationMs = playbackState.mediaDurationMillis
            if (durationMs > 0) {
                visible = true
                positionInMillis = playbackState.mediaCurrentPositionMillis
                durationInMillis = durationMs
                // The secondary bar shows the buffered position; the hidden branch leaves it
                // unset.
                secondaryInMillis = playbackState.bufferedPosition
            } else {
                visible = false
                positionInMillis = 0
                durationInMillis = 0
            }
            // Extras are copied whether or not the bar is visible.
            extras = playbackState.extras
        }
    }

    private fun getProgressLive(
        playbackState: PlaybackStateCompat?,
        mediaMetadata: MediaMetadataCompat?,
    ): ProgressLiveDto {
        return progressLive {
            val timeMetadata = LiveTimeMetadata.Mapper.from(mediaMetadata)
            // Both bounds must be strictly positive seconds, so a window from 0 to 3600 counts as
            // missing and is hidden.
            if (timeMetadata.startTimeInSec > 0 && timeMetadata.endTimeInSec > 0) {
                visible = true
                startTimeInSec = timeMetadata.startTimeInSec
                endTimeInSec = timeMetadata.endTimeInSec
                deltaTimeInSec = timeMetadata.deltaTimeInSec
            } else {
                visible = false
                // -1 marks the absent window bounds, and the delta is reset to 0.
                startTimeInSec = -1
                endTimeInSec = -1
                deltaTimeInSec = 0L
            }
            // The state parameter is nullable here, so extras become null when no state is given.
            extras = playbackState?.extras
        }
    }

    private fun getProgressLiveTimeShiftAble(
        playbackState: PlaybackStateCompat,
        mediaMetadata: MediaMetadataCompat?,
    ): ProgressLiveTimeshiftableDto {
        return progressLiveTimeshiftable {
            val timeMetadata = LiveTimeMetadata.Mapper.from(mediaMetadata)
            if (timeMetadata.startTimeInSec > 0 && timeMetadata.endTimeInSec > 0) {
                visible = true
                startTimeInSec = timeMetadata.startTimeInSec
                endTimeInSec = timeMetadata.endTimeInSec
                // The bounds are in seconds, but the current position stays in milliseconds.
                currentTimeInMillis = playbackState.mediaCurrentPositionMillis
            } else {
                visible = false
                startTimeInSec = -1
                endTimeInSec = -1
                // -1 marks all three values as unavailable while the bar is hidden.
                currentTimeInMillis = -1
            }
            extras = playbackState.extras
        }
    }
}

/*
 * Extension functions on PlaybackStateCompat that read media details through PlaybackStateUtils,
 * test action bits and classify the media type through Playback.CheckType. On functions with a
 * nullable receiver, a null state goes straight to PlaybackStateUtils, so the result for null is
 * decided there; the others need a non-null state.
 */
@file:JvmName("PlaybackStateExtensionKt")

package com.talviren.player.view.autobinder.extension

import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.player.playback.Playback
import com.talviren.player.playback.PlaybackErrorType
import com.talviren.player.utils.PlaybackStateUtils

fun PlaybackStateCompat?.getItemUuid(): String = PlaybackStateUtils.getItemUuid(this)

fun PlaybackStateCompat?.getMediaCurrentPositionMillis(): Long =
    PlaybackStateUtils.getMediaCurrentPositionMillis(this)

fun PlaybackStateCompat?.getMediaDeltaMillis(): Long = PlaybackStateUtils.getMediaDeltaMillis(this)

fun PlaybackStateCompat?.getMediaDurationMillis(): Long = PlaybackStateUtils.getMediaDurationMillis(this)

fun PlaybackStateCompat?.getMediaId(): String? = PlaybackStateUtils.getMediaId(this)

fun PlaybackStateCompat?.getMediaType(): Int = PlaybackStateUtils.getMediaType(this)

fun PlaybackStateCompat?.getOnCompletion(): Boolean = PlaybackStateUtils.getOnCompletion(this)

fun PlaybackStateCompat?.getQueueItemPosition(): Int = PlaybackStateUtils.getQueueItemPosition(this)

fun PlaybackStateCompat?.getSkipSilenceEnable(): Boolean =
    PlaybackStateUtils.getSkipSilenceEnable(this)

/**
 * actions is a bit mask, so the masked value is nonzero only when skip-to-previous is enabled; for
 * actions = ACTION_PLAY or ACTION_SKIP_TO_PREVIOUS this returns true.
 */
fun PlaybackStateCompat.hasActionPreviousAvailable(): Boolean =
    actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS != 0L

fun PlaybackStateCompat.hasActionNextAvailable(): Boolean =
    actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT != 0L

fun PlaybackStateCompat.isAod(): Boolean =
    Playback.CheckType.isAod(PlaybackStateUtils.getMediaType(this))

/**
 * True only when the same media type passes both the AOD and the timeshift check.
 */
fun PlaybackStateCompat.isAodTimeshift(): Boolean =
    Playback.CheckType.isAod(PlaybackStateUtils.getMediaType(this)) &&
        Playback.CheckType.isTimeshift(PlaybackStateUtils.getMediaType(this))

/**
 * The nullable Boolean from PlaybackStateUtils is passed through unchanged.
 */
fun PlaybackStateCompat?.isAodWasForceStopped(): Boolean? = PlaybackStateUtils.isAodWasForceStopped(this)

fun PlaybackStateCompat.isLive(): Boolean =
    Playback.CheckType.isLive(PlaybackStateUtils.getMediaType(this))

fun PlaybackStateCompat.isLiveTimeshiftable(): Boolean =
    Playback.CheckType.isLiveTimeshiftable(PlaybackStateUtils.getMediaType(this))

fun PlaybackStateCompat.isPlayingDelayedInLiveTimeshiftable(): Boolean =
    PlaybackStateUtils.isPlayingDelayedInLiveTimeshiftable(this)

/**
 * A null state gives UNKNOWN_ERROR; otherwise the state's error code is converted to Int and
 * mapped by parseFromPlayerCode.
 */
fun PlaybackStateCompat?.parsePlaybackErrorType(): PlaybackErrorType =
    this?.errorCode?.let { PlaybackErrorType.parseFromPlayerCode(it.toInt()) }
        ?: PlaybackErrorType.UNKNOWN_ERROR

/*
 * Reads and writes player metadata held in the extras Bundle of a MediaDescriptionCompat under
 * string keys, returning fallback values when extras or a key are missing. It also compares
 * descriptions by id, URI and media type, and rebuilds a description with another URI. It appends
 * time-shift query parameters to media and cast URIs. It works out the current playback position
 * for live time-shift, AOD and live media from the stored snapshot, the playback state and the
 * clock.
 */
package com.talviren.player.utils

import android.net.Uri
import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.player.playback.aodTimeShiftCurrentDeltaMillis
import com.talviren.player.playback.liveTimeShiftCurrentDeltaMillis
import com.talviren.player.playback.liveTimeShiftCurrentPausePositionMillis
import com.talviren.player.playback.isAod
import com.talviren.player.playback.isAodTimeShift
import com.talviren.player.playback.isBuffering
import com.talviren.player.playback.isLive
import com.talviren.player.playback.isLiveTimeShift
import com.talviren.player.playback.isPaused
import com.talviren.player.playback.isPlaying
import com.talviren.player.playback.isTimeShift

/**
 * Fallbacks returned by the getters below when extras or the key are absent; the zero start time
 * and zero delta also mean the value is not set when time-shift query parameters are built.
 */
const val UNSET_OR_DEFAULT_TIME_SHIFT_START_TIME = 0L
const val UNSET_OR_DEFAULT_TIME_SHIFT_DELTA_TIME = 0L
const val UNSET_OR_DEFAULT_START_TIME_SEC = -1L
const val UNSET_OR_DEFAULT_MEDIA_DURATION = -1L
const val UNSET_OR_DEFAULT_CAST_MEDIA_TYPE = 0

/**
 * Keys into the description's extras Bundle, read and written by the accessors below.
 */
const val DESC_EXTRA_TIME_SHIFT_URL = "desc.extra.timeshiftable.url"
const val DESC_EXTRA_LIVE_TIME_SHIFT_SEEK_MAX_DELTA = "desc.extra.timeshiftable.max.seekable.time"
const val DESC_EXTRA_POSITION_MILLIS = "dex.extra.media.position.millis"
const val DESC_EXTRA_LAST_POSITION_UPDATE_TIME = "dex.extra.media.last.position.update.time"
const val DESC_EXTRA_MEDIA_ID = "desc.extra.media.id"
const val DESC_EXTRA_PARENT_MEDIA_BROWSER_ID = "desc.extra.parent.media.browser.id"
const val DESC_EXTRA_MEDIA_TYPE = "desc.extra.media.type"
const val DESC_EXTRA_AOD_TIME_SHIFT_START_TIME = "desc.extra.media.timeshift.start.time"
const val DESC_EXTRA_TIME_SHIFT_SEEK_DELTA = "desc.extra.media.timeshift.delta.time"
const val DESC_EXTRA_MEDIA_START_TIME = "desc.extra.media.start.time"
const val DESC_EXTRA_MEDIA_DURATION = "desc.extra.media.duration"
const val DESC_EXTRA_CAST_MEDIA_URI = "desc.cast.media.uri"
const val DESC_EXTRA_CAST_IMAGE_URI = "desc.cast.image.uri"
const val DESC_EXTRA_MEDIA_AD_STATION_ID = "desc.extra.media.ad.station.id"
const val DESC_EXTRA_MEDIA_AD_MEDIA_TYPE = "desc.extra.media.ad.media.type"
const val DESC_EXTRA_CAST_MEDIA_TYPE = "desc.cast.media.type"
const val DESC_EXTRA_ITEM_UUID = "desc.extra.item.uuid"


/**
 * True only when both are non-null and share a non-null mediaId, so two null ids never match.
 */
fun compareById(
    desc1: MediaDescriptionCompat?,
    desc2: MediaDescriptionCompat?
): Boolean {
    return desc1 != null && desc2 != null && desc1.mediaId != null && desc1.mediaId == desc2.mediaId
}

/**
 * Same as compareById, but also requires a non-null, equal mediaUri.
 */
fun compareByIdAndUri(
    desc1: MediaDescriptionCompat?,
    desc2: MediaDescriptionCompat?
): Boolean {
    return desc1 != null &&
            desc2 != null &&
            desc1.mediaId != null &&
            desc1.mediaId == desc2.mediaId &&
            desc1.mediaUri != null &&
            desc1.mediaUri == desc2.mediaUri
}

/**
 * Beyond matching id and URI, this is true only when either side lacks extras or their media-type
 * ints match; a missing key reads as 0.
 */
fun compareByIdAndUriWithParams(
    desc1: MediaDescriptionCompat?,
    desc2: MediaDescriptionCompat?
): Boolean {
    return desc1 != null &&
            desc2 != null &&
            desc1.mediaId != null &&
            desc1.mediaId == desc2.mediaId &&
            desc1.mediaUri != null &&
            desc1.mediaUri == desc2.mediaUri &&
            (desc1.extras == null ||
                    desc2.extras == null ||
                    desc1.extras!!.getInt("playback.state.extra.media.type") ==
                    desc2.extras!!.getInt("playback.state.extra.media.type"))
}

/**
 * Reads the id stored in extras, which is separate from the description's own mediaId property
 * used by the compare functions.
 */
fun MediaDescriptionCompat.mediaId() = extras?.getString(DESC_EXTRA_MEDIA_ID, null)
val MediaDescriptionCompat.mediaStartTime
    get() = extras?.getLong(DESC_EXTRA_MEDIA_START_TIME, UNSET_OR_DEFAULT_START_TIME_SEC)
        ?: UNSET_OR_DEFAULT_START_TIME_SEC
val MediaDescriptionCompat.mediaDuration
    get() = extras?.getLong(DESC_EXTRA_MEDIA_DURATION, UNSET_OR_DEFAULT_MEDIA_DURATION)
        ?: UNSET_OR_DEFAULT_MEDIA_DURATION
/**
 * Accepts a null description, and a null description, missing extras or a missing key all give 16.
 */
val MediaDescriptionCompat?.mediaType: Int
    get() = this?.extras?.getInt(DESC_EXTRA_MEDIA_TYPE, 16) ?: 16
val MediaDescriptionCompat.aodTimeShiftStartTime
    get() = extras?.getLong(
        DESC_EXTRA_AOD_TIME_SHIFT_START_TIME,
        UNSET_OR_DEFAULT_TIME_SHIFT_START_TIME
    ) ?: UNSET_OR_DEFAULT_TIME_SHIFT_START_TIME
/**
 * The setter asserts extras is non-null and throws otherwise, whereas the positionMillis and
 * lastPositionUpdateTime setters silently do nothing without extras.
 */
var MediaDescriptionCompat.timeShiftSeekDelta
    get() = extras?.getLong(
        DESC_EXTRA_TIME_SHIFT_SEEK_DELTA,
        UNSET_OR_DEFAULT_TIME_SHIFT_DELTA_TIME
    ) ?: UNSET_OR_DEFAULT_TIME_SHIFT_DELTA_TIME
    set(value) { extras!!.putLong(DESC_EXTRA_TIME_SHIFT_SEEK_DELTA, value) }
/**
 * Position snapshot in milliseconds, which getMediaCurrentPositionMillis extrapolates from
 * together with lastPositionUpdateTime.
 */
var MediaDescriptionCompat.positionMillis
    get() = extras?.getLong(DESC_EXTRA_POSITION_MILLIS, 0L) ?: 0L
    set(value) {
        extras?.putLong(DESC_EXTRA_POSITION_MILLIS, value)
    }
/**
 * Subtracted from SystemClock.elapsedRealtime(), so it has to be stored on that same clock for the
 * elapsed time to make sense.
 */
var MediaDescriptionCompat.lastPositionUpdateTime
    get() = extras?.getLong(DESC_EXTRA_LAST_POSITION_UPDATE_TIME, 0L) ?: 0L
    set(value) {
        extras?.putLong(DESC_EXTRA_LAST_POSITION_UPDATE_TIME, value)
    }
val MediaDescriptionCompat.timeShiftUrl
    get() = extras?.getString(DESC_EXTRA_TIME_SHIFT_URL, null)
val MediaDescriptionCompat.liveTimeShiftSeekMaxDelta
    get() = extras?.getLong(DESC_EXTRA_LIVE_TIME_SHIFT_SEEK_MAX_DELTA, 0L) ?: 0L

val MediaDescriptionCompat.castUri
    get() = extras?.getString(DESC_EXTRA_CAST_MEDIA_URI, null)

val MediaDescriptionCompat.castImageUri
    get() = extras?.getString(DESC_EXTRA_CAST_IMAGE_URI, null)

val MediaDescriptionCompat.adStationId
    get() = extras?.getString(DESC_EXTRA_MEDIA_AD_STATION_ID, null)

/**
 * True whenever an ad station id is present, whatever its value.
 */
val MediaDescriptionCompat.adEnableForAod
    get() = extras?.getString(DESC_EXTRA_MEDIA_AD_STATION_ID, null) != null

val MediaDescriptionCompat.adMediaType
    get() = extras?.getString(DESC_EXTRA_MEDIA_AD_MEDIA_TYPE, null)


val MediaDescriptionCompat.castMediaType
    get() = extras?.getInt(DESC_EXTRA_CAST_MEDIA_TYPE, UNSET_OR_DEFAULT_CAST_MEDIA_TYPE) ?: UNSET_OR_DEFAULT_CAST_MEDIA_TYPE

val MediaDescriptionCompat.itemUuid
    get() = extras?.getString(DESC_EXTRA_ITEM_UUID, null)


/**
 * Copies the other fields of this description and sets uri as the media URI, which may be null.
 */
fun MediaDescriptionCompat.build(uri: Uri?): MediaDescriptionCompat {
    return MediaDescriptionCompat.Builder()
        .setMediaId(mediaId)
        .setTitle(title)
        .setSubtitle(subtitle)
        .setDescription(description)
        .setIconBitmap(iconBitmap)
        .setIconUri(iconUri)
        .setExtras(extras)
        .setMediaUri(uri)
        .build()
}

/**
 * Returns null for a null description or when no cast URI is stored; otherwise it parses that URI
 * and appends the same time-shift parameters as buildUri.
 */
fun MediaDescriptionCompat?.buildCastUri(): Uri? {
    val uri = this?.castUri
    return if (this != null && uri != null) UriUtils.addQueryParamsToUri(Uri.parse(uri), buildTimeShiftUriParams()) else null
}

/**
 * Builds from the description's own mediaUri, not from any extras value.
 */
fun MediaDescriptionCompat.buildUri(): Uri {
    return this.mediaUri?.let { mediaUri ->
        UriUtils.addQueryParamsToUri(mediaUri, buildTimeShiftUriParams())
    } ?: Uri.parse("")
}


/**
 * Gives null for media types that are not time-shift. For example, a start time of 1700000000000
 * ms adds a date value built from 1700000000 s, and a delta of 90500 ms adds timeshift=90, since
 * the seconds conversion truncates.
 */
private fun MediaDescriptionCompat.buildTimeShiftUriParams() = if (mediaType.isTimeShift()) {
    mutableMapOf<String, String>().apply {
        aodTimeShiftStartTime.takeIf {
            it != UNSET_OR_DEFAULT_TIME_SHIFT_START_TIME
        }?.let { startTimeMillis ->
            put("date",
                TimeshiftHelper.getDateQueryValue(
                    startTimeMillis.fromMillisToSeconds()
                )
            )
        }
        timeShiftSeekDelta.takeIf {
            it != UNSET_OR_DEFAULT_TIME_SHIFT_DELTA_TIME
        }?.let { deltaTimeMillis ->
            put("timeshift", "${deltaTimeMillis.fromMillisToSeconds()}")
        }
    }
} else {
    null
}

/**
 * Throws when extras is null because of the non-null assertion.
 */
fun MediaDescriptionCompat.setMediaId(mediaId: String) {
    extras!!.putString(DESC_EXTRA_MEDIA_ID, mediaId)
}

/**
 * Returns a wall-clock-based position for live time-shift, a media offset in milliseconds for AOD,
 * 0 for plain live and -1 for any other type.
 */
fun MediaDescriptionCompat.getMediaCurrentPositionMillis(
    playbackState: Int,
    playbackSpeed: Float
): Long {
    val mediaType = this.mediaType
    return if (mediaType.isLiveTimeShift()) {
        // For live time-shift content, the position is derived from the stored time delta.
        if (playbackState.isPaused() || (playbackState.isBuffering() && !NetworkMonitor.isConnected())) {
            // When paused, or buffering with no network, the frozen pause position is reported
            // rather than advancing with the clock.
            this@getMediaCurrentPositionMillis.extras.liveTimeShiftCurrentPausePositionMillis
        } else {
            // Otherwise the position follows real time, lagging by the stored delta; a 60000 ms
            // delta gives the wall time one minute ago.
            System.currentTimeMillis() - this@getMediaCurrentPositionMillis.extras.liveTimeShiftCurrentDeltaMillis
        }
    } else if (mediaType.isAod()) {
        // For AOD content, we extrapolate the position using the playback speed
        val positionFromSnapshot = this@getMediaCurrentPositionMillis.positionMillis
        val calculatedPosition =
            if (playbackState.isPlaying()) {
                // Time since the snapshot is scaled by speed, so 2000 ms elapsed at speed 1.5 adds
                // 3000 ms to the snapshot.
                val diff =
                    (SystemClock.elapsedRealtime() - this@getMediaCurrentPositionMillis.lastPositionUpdateTime).toInt()
                positionFromSnapshot + (diff * playbackSpeed).toLong()
            } else {
                positionFromSnapshot
            }

        val timeShiftDelta = this@getMediaCurrentPositionMillis.extras.aodTimeShiftCurrentDeltaMillis

        // Only AOD time-shift positions below the delta are offset; position 5000 with delta 30000
        // yields 35000, while 30000 or more is returned unchanged.
        if (mediaType.isAodTimeShift() && calculatedPosition < timeShiftDelta) {
            // Shift by the time-shift delta.
            calculatedPosition + timeShiftDelta
        } else {
            // Otherwise use the calculated position
            calculatedPosition
        }
    } else if (mediaType.isLive()) {
        0L
    } else {
        -1L
    }
}

/**
 * True for live time-shift media that is behind live, meaning a non-zero stored delta, or that is
 * paused; missing extras also count as delayed because the null-safe read compares null with 0.
 */
fun MediaDescriptionCompat.isLiveTimeShiftDelayed(playbackState: Int) =
    mediaType.isLiveTimeShift() && (this@isLiveTimeShiftDelayed.extras?.liveTimeShiftCurrentDeltaMillis != 0L || playbackState == PlaybackStateCompat.STATE_PAUSED)

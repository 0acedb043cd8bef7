/*
 * Reads and writes the player's custom keys in a PlaybackStateCompat extras Bundle, and derives
 * flags from the state code, the action bitmask, the custom actions and the error code. A producer
 * fills a Bundle with the setters, such as setMediaType or setLiveTimeShiftCurrentDeltaMillis. The
 * matching getters read the same keys back and return a fixed fallback when the extras or the key
 * are absent. mediaType drives the AOD, live and time-shift checks, and those checks choose how
 * mediaCurrentPositionMillis estimates the position. addCustomActionList stamps media ids into
 * custom actions, which Bundle.containsCustomAction later detects.
 */
package com.talviren.player.playback

import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.player.action.PlayerActionData
import com.talviren.player.utils.NetworkMonitor
import kotlin.math.max

/*****
 * Playback Value Extras
 */
const val PLAYBACK_STATE_EXTRA_MEDIA_TYPE_KEY = "playback.state.extra.media.type"
const val PLAYBACK_STATE_EXTRA_MEDIA_ID_KEY = "playback.state.extra.media.id"
const val PLAYBACK_STATE_EXTRA_MEDIA_BROWSER_ID_KEY = "playback.state.extra.media.browser.id"
const val PLAYBACK_STATE_EXTRA_AD_STATUS_CHANGED_KEY = "playback.state.extra.ad.status_changed"
const val PLAYBACK_STATE_EXTRA_ON_COMPLETION_KEY = "playback.state.extra.on.completion"
const val PLAYBACK_STATE_EXTRA_MEDIA_DURATION_MILLIS_KEY = "playback.state.extra.media.duration"
const val PLAYBACK_STATE_EXTRA_ITEM_UUID_KEY = "playback.state.extra.item.uuid"
const val PLAYBACK_STATE_EXTRA_QUEUE_ITEM_POSITION_KEY =
    "playback.state.extra.queue.item.position"
const val PLAYBACK_STATE_EXTRA_AOD_WAS_FORCE_STOPPED_KEY =
    "playback.state.extra.aod.was.force.stopped"
const val PLAYBACK_STATE_EXTRA_LIVE_TIME_SHIFT_CURRENT_DELTA_MILLIS =
    "playback.state.extra.media.timeshiftlive.last.delta"
const val PLAYBACK_STATE_EXTRA_LIVE_TIME_SHIFT_CURRENT_PAUSE_POS_MILLIS =
    "playback.state.extra.media.timeshiftlive.pause.timemillis"
const val PLAYBACK_STATE_EXTRA_AOD_TIME_SHIFT_CURRENT_DELTA_MILLIS =
    "playback.state.extra.media.timeshift.delta"
const val PLAYBACK_STATE_EXTRA_SKIP_SILENCE_ENABLE_KEY =
    "playback.state.extra.skip.silence.enable"

/*****
 * Custom Actions Extras
 */
const val CUSTOM_ACTION_EXTRA_MEDIA_ID = "playback.custom.action.extra.media.id"
/**
 * Both custom action keys are written into each action's extras by addCustomActionList, and
 * containsCustomAction and containsCustomActionMediaBrowserId test for them.
 */
const val CUSTOM_ACTION_EXTRA_MEDIA_BROWSER_ID = "playback.custom.action.extra.media.browser.id"

/**
 * Returns -1 when the extras are missing or setQueueItemPosition never ran, so callers can tell
 * "no position" apart from position 0.
 */
val PlaybackStateCompat.queueItemPosition: Int
    get() = extras?.getInt(PLAYBACK_STATE_EXTRA_QUEUE_ITEM_POSITION_KEY, -1) ?: -1
/**
 * Falls back to 16 when no type was stored, and every AOD and live property below is derived from
 * this value, so a state without extras is classified by that fallback.
 */
val PlaybackStateCompat.mediaType: Int
    get() = extras?.getInt(PLAYBACK_STATE_EXTRA_MEDIA_TYPE_KEY, 16)
        ?: 16
val PlaybackStateCompat.isSkipSilence: Boolean
    get() = extras?.getBoolean(
        PLAYBACK_STATE_EXTRA_SKIP_SILENCE_ENABLE_KEY,
        false
    ) ?: false
/**
 * Returns 0 when the bundle is null or has no pause position; mediaCurrentPositionMillis reads it
 * while a live time-shift is paused or buffering offline.
 */
val Bundle?.liveTimeShiftCurrentPausePositionMillis: Long
    get() = this?.getLong(PLAYBACK_STATE_EXTRA_LIVE_TIME_SHIFT_CURRENT_PAUSE_POS_MILLIS, 0)?: 0

/**
 * Delta between now and the live time-shift position, never negative.
 *
 * The position of the pause is given by [getLiveTimeShiftCurrentPausePositionMillis].
 */
val Bundle?.liveTimeShiftCurrentDeltaMillis: Long
    get() = max(0L,
        this?.getLong(PLAYBACK_STATE_EXTRA_LIVE_TIME_SHIFT_CURRENT_DELTA_MILLIS, 0) ?: 0L)

/**
 * Returns -1 when absent, so in mediaCurrentPositionMillis no non-negative position is below it
 * and the position stays unshifted.
 */
val Bundle?.aodTimeShiftCurrentDeltaMillis: Long
    get() = this?.getLong(
        PLAYBACK_STATE_EXTRA_AOD_TIME_SHIFT_CURRENT_DELTA_MILLIS,
        -1
    ) ?: -1
/**
 * Returns null when the state or its extras are null; with extras present, a missing key reads as
 * false because getBoolean without a default returns false.
 */
fun PlaybackStateCompat?.wasAodForceStopped(): Boolean? =
    this?.extras?.getBoolean(PLAYBACK_STATE_EXTRA_AOD_WAS_FORCE_STOPPED_KEY)
val PlaybackStateCompat?.isOnCompletion: Boolean
    get() = this?.extras?.getBoolean(PLAYBACK_STATE_EXTRA_ON_COMPLETION_KEY, false) ?: false
val PlaybackStateCompat.isStopped: Boolean
    get() = state.isStopped()
val PlaybackStateCompat.isPaused: Boolean
    get() = state.isPaused()
val PlaybackStateCompat.isPlaying: Boolean
    get() = state.isPlaying()
val PlaybackStateCompat.isNone: Boolean
    get() = state.isNone()
val PlaybackStateCompat.isBuffering: Boolean
    get() = state.isBuffering()
val PlaybackStateCompat.isConnecting: Boolean
    get() = state.isConnecting()
val PlaybackStateCompat.isFastForwarding: Boolean
    get() = state.isFastForwarding()
val PlaybackStateCompat.isRewinding: Boolean
    get() = state.isRewinding()
val PlaybackStateCompat.isSkippingToNext: Boolean
    get() = state.isSkippingToNext()
val PlaybackStateCompat.isSkippingToPrevious: Boolean
    get() = state.isSkippingToPrevious()
val PlaybackStateCompat.isSkippingToQueueItem: Boolean
    get() = state.isSkippingToQueueItem()
val PlaybackStateCompat.isAod: Boolean
    get() = mediaType.isAod()
val PlaybackStateCompat.isAodTimeShift: Boolean
    get() = mediaType.isAod() && mediaType.isTimeShift()
val PlaybackStateCompat.isLive: Boolean
    get() = mediaType.isLive()
val PlaybackStateCompat.isLiveTimeShift: Boolean
    get() = mediaType.isLiveTimeShift()
/**
 * Counts as delayed when the stored delta is non-zero or playback is paused. When extras is null,
 * the safe call yields null and null != 0L is true, so a live time-shift state without extras
 * counts as delayed.
 */
val PlaybackStateCompat.isLiveTimeShiftDelayed: Boolean
    get() = isLiveTimeShift &&
        (extras?.liveTimeShiftCurrentDeltaMillis != 0L || state == PlaybackStateCompat.STATE_PAUSED)

fun PlaybackStateCompat.canStop(): Boolean = isActionEnabled(PlaybackStateCompat.ACTION_STOP)
fun PlaybackStateCompat.canPause(): Boolean = isActionEnabled(PlaybackStateCompat.ACTION_PAUSE)
fun PlaybackStateCompat.canPlay(): Boolean = isActionEnabled(PlaybackStateCompat.ACTION_PLAY)

/**
 * Tests one bit of the actions bitmask: with actions = ACTION_PLAY or ACTION_PAUSE (6), 6 and
 * ACTION_STOP (1) is 0, so canStop is false, while 6 and ACTION_PLAY (4) is 4, so canPlay is true.
 */
private fun PlaybackStateCompat.isActionEnabled(action: Long): Boolean =
    (actions and action) != 0L

val PlaybackStateCompat.isError: Boolean
    get() = state.isError()
/**
 * A null state and any error code that is not defined in PlayerErrorType both map to
 * UNKNOWN_ERROR.
 */
fun PlaybackStateCompat?.parsePlaybackErrorType(): PlayerErrorType =
    this?.let { PlayerErrorType.byErrorCode(it.errorCode) } ?: PlayerErrorType.UNKNOWN_ERROR
val PlaybackStateCompat.itemUuid: String?
    get() = extras?.getString(PLAYBACK_STATE_EXTRA_ITEM_UUID_KEY)
/**
 * Returns -1 when the extras or the key are missing, so 0 stays a valid stored duration.
 */
val PlaybackStateCompat.mediaDurationMillis: Long
    get() = extras?.getLong(PLAYBACK_STATE_EXTRA_MEDIA_DURATION_MILLIS_KEY, -1) ?: -1
val PlaybackStateCompat.mediaId: String?
    get() = extras?.getString(PLAYBACK_STATE_EXTRA_MEDIA_ID_KEY)
/**
 * Estimates the playback position in milliseconds. The branches are tested in order, so a type
 * that is both live time-shift and AOD takes the live time-shift branch; plain live yields 0 and
 * any other type yields -1.
 */
val PlaybackStateCompat.mediaCurrentPositionMillis: Long
    get() {
        return when {
            isLiveTimeShift -> {
                // When paused, or buffering with no network, the position freezes at the stored
                // pause time instead of moving with the wall clock.
                if (isPaused || (isBuffering && !NetworkMonitor.isConnected())) {
                    extras.liveTimeShiftCurrentPausePositionMillis
                } else {
                    // The position follows the wall clock: with a delta of 60000 it stays one
                    // minute behind System.currentTimeMillis().
                    System.currentTimeMillis() - extras.liveTimeShiftCurrentDeltaMillis
                }
            }
            isAod -> {
                // Starts from the position reported with the state, which was captured at
                // lastPositionUpdateTime.
                var position = this.position
                // Elapsed time is added only while playing; in other states the reported position
                // is used as is.
                if (isPlaying) {
                    val timeDiff = (SystemClock.elapsedRealtime() - lastPositionUpdateTime).toInt()
                    val playbackSpeed = playbackSpeed
                    // Example: position 10000, 4000 ms elapsed since the last update and speed 1.5
                    // give 10000 + 6000 = 16000.
                    position += (timeDiff * playbackSpeed).toLong()
                }

                // A time-shifted aod position lower than the delta is offset by the delta.
                val delta = extras.aodTimeShiftCurrentDeltaMillis
                // This return leaves the getter directly with the AOD result. With a delta of
                // 30000, a position of 5000 becomes 35000, while 45000 is returned unchanged.
                return when {
                    mediaType.isAodTimeShift() && position < delta -> position + delta
                    else -> position
                }
            }
            isLive -> 0
            else -> -1
        }
    }

/**
 * Availability depends on a custom action with exactly this action string being present, not on
 * the actions bitmask.
 */
fun PlaybackStateCompat.hasCustomActionPreviousAvailable(): Boolean =
    containsPlayerCustomAction("player.action.action_previous")
fun PlaybackStateCompat.hasCustomActionNextAvailable(): Boolean =
    containsPlayerCustomAction("player.action.action_next")

/**
 * Whether the custom actions contain one with the given action name.
 */
private fun PlaybackStateCompat.containsPlayerCustomAction(actionName: String): Boolean {
    return customActions.any { customAction -> customAction.action == actionName }
}

/**
 * Adds each given action to the builder again, with the same action, name and icon, and with
 * extras carrying the current media id and the media description's id. It writes into the action's
 * own extras Bundle when there is one and otherwise uses a new Bundle; the list order is kept.
 */
fun PlaybackStateCompat.Builder.addCustomActionList(
    playerActionData: PlayerActionData,
    customActionList: List<PlaybackStateCompat.CustomAction>
) {
    customActionList.forEach { customAction ->
        val extraBundle = customAction.extras ?: Bundle()
        extraBundle.putString(CUSTOM_ACTION_EXTRA_MEDIA_ID, playerActionData.mediaId)
        extraBundle.putString(
            CUSTOM_ACTION_EXTRA_MEDIA_BROWSER_ID,
            playerActionData.mediaDescription.mediaId
        )
        addCustomAction(
            PlaybackStateCompat.CustomAction.Builder(
                customAction.action,
                customAction.name,
                customAction.icon
            ).setExtras(extraBundle).build()
        )
    }
}

fun Bundle.setMediaId(mediaId: String) = putString(PLAYBACK_STATE_EXTRA_MEDIA_ID_KEY, mediaId)
fun Bundle.setMediaBrowserId(mediaBrowserId: String) =
    putString(PLAYBACK_STATE_EXTRA_MEDIA_BROWSER_ID_KEY, mediaBrowserId)

/**
 * Recognises a bundle built by addCustomActionList by its media id key.
 */
fun Bundle.containsCustomAction(): Boolean {
    return containsKey(CUSTOM_ACTION_EXTRA_MEDIA_ID)
}

fun Bundle.containsCustomActionMediaBrowserId(): Boolean {
    return containsKey(CUSTOM_ACTION_EXTRA_MEDIA_BROWSER_ID)
}

/**
 * Returns false when setAdStatusChanged was never called on this bundle.
 */
fun Bundle.hasAdStatusChanged(): Boolean {
    return getBoolean(PLAYBACK_STATE_EXTRA_AD_STATUS_CHANGED_KEY, false)
}

fun Bundle.setAdStatusChanged(value: Boolean) {
    putBoolean(PLAYBACK_STATE_EXTRA_AD_STATUS_CHANGED_KEY, value)
}

fun Bundle.setOnCompletion(onCompletion: Boolean) {
    putBoolean(PLAYBACK_STATE_EXTRA_ON_COMPLETION_KEY, onCompletion)
}

fun Bundle.setMediaDurationMillis(durationMillis: Long) =
    putLong(PLAYBACK_STATE_EXTRA_MEDIA_DURATION_MILLIS_KEY, durationMillis)

fun Bundle.setUuid(uuid: String) = putString(PLAYBACK_STATE_EXTRA_ITEM_UUID_KEY, uuid)
fun Bundle.setQueueItemPosition(position: Int) =
    putInt(PLAYBACK_STATE_EXTRA_QUEUE_ITEM_POSITION_KEY, position)

fun Bundle.setAodWasForceStopped(value: Boolean) =
    putBoolean(PLAYBACK_STATE_EXTRA_AOD_WAS_FORCE_STOPPED_KEY, value)

fun Bundle.setLiveTimeShiftCurrentDeltaMillis(positionMillis: Long) =
    putLong(PLAYBACK_STATE_EXTRA_LIVE_TIME_SHIFT_CURRENT_DELTA_MILLIS, positionMillis)

fun Bundle.setLiveTimeShiftCurrentPausePositionMillis(positionMillis: Long) =
    putLong(PLAYBACK_STATE_EXTRA_LIVE_TIME_SHIFT_CURRENT_PAUSE_POS_MILLIS, positionMillis)

fun Bundle.setAodTimeShiftCurrentDeltaMillis(deltaMillis: Long) =
    putLong(PLAYBACK_STATE_EXTRA_AOD_TIME_SHIFT_CURRENT_DELTA_MILLIS, deltaMillis)

fun Bundle.setMediaType(type: Int) = putInt(PLAYBACK_STATE_EXTRA_MEDIA_TYPE_KEY, type)
fun Bundle.setSkipSilence(skipSilence: Boolean) =
    putBoolean(PLAYBACK_STATE_EXTRA_SKIP_SILENCE_ENABLE_KEY, skipSilence)

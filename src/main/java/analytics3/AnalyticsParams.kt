/*
 * Builds the flat string map for one media playback hit from a MediaHit. fillParams is the only
 * entry point. It copies the hit's own values first. It then writes the event name and playback
 * id. Next come the progress fields from the current playback info, then the previous hit's
 * position and event. Last is the download flag. Each value goes through a private formatter.
 */
package analytics3

import analytics3.AnalyticsKey.CONTENT_FORMAT
import analytics3.AnalyticsKey.CURSOR_POSITION
import analytics3.AnalyticsKey.DOWNLOADED_CONTENT
import analytics3.AnalyticsKey.DURATION
import analytics3.AnalyticsKey.EVENT_NAME
import analytics3.AnalyticsKey.LAST_CURSOR_POSITION
import analytics3.AnalyticsKey.LAST_EVENT_NAME
import analytics3.AnalyticsKey.PLAYBACK_ID
import analytics3.AnalyticsKey.PLAYBACK_SPEED
import app.player.analytics.MediaHit
import app.player.analytics.PlaybackEventType
import app.player.analytics.PlaybackInfo
import app.player.analytics.StreamType

/**
 * The hit's own analytics values go in first, so any of the keys written below replace an entry
 * with the same name.
 */
fun MutableMap<String, String>.fillParams(hit: MediaHit) {
    // Entries with null values are skipped rather than written as "null"; the others are converted
    // with toString.
    hit.analytics.kirby.forEach { (key, value) -> value?.let { this[key] = it.toString() } }

    // The event name is always written.
    this[EVENT_NAME.key] = formatEventName(hit.type)

    // Set on every hit, unlike the progress and download keys, which may be absent.
    this[PLAYBACK_ID.key] = hit.playbackId

    // Without playback info, duration, cursor, speed and format are all left out instead of being
    // set to defaults.
    hit.playbackInfo?.let { putProgressInfo(it) }

    // Last Position
    if (hit.type != PlaybackEventType.Play) {
        // A Play hit never carries the last-position keys, even when a previous hit exists. Every
        // other event type copies the previous hit's cursor and event name.
        hit.previousHit?.let { putLastPosition(it) }
    }

    // A null download flag leaves the key out entirely, which is not the same as "non".
    hit.isDownloaded?.let { this[DOWNLOADED_CONTENT.key] = formatYesNo(it) }
}

private fun MutableMap<String, String>.putProgressInfo(playbackInfo: PlaybackInfo) {
    // Both times are sent as whole milliseconds with the fraction truncated; for example 1.5 s
    // becomes "1500".
    this[DURATION.key] = playbackInfo.duration.inWholeMilliseconds.toString()
    // For example, a cursor at 12.3456 s is sent as "12345".
    this[CURSOR_POSITION.key] = playbackInfo.cursorPosition.inWholeMilliseconds.toString()
    this[PLAYBACK_SPEED.key] = formatSpeed(playbackInfo.playbackSpeed)
    this[CONTENT_FORMAT.key] = formatStreamType(playbackInfo.streamType)
}

// Uses float string conversion, so a speed of 1 becomes "x1.0" and a speed of 1.25 becomes "x1.25".
private fun formatSpeed(playbackSpeed: Float): String = "x$playbackSpeed"

/**
 * Used here only for the download flag.
 */
private fun formatYesNo(bool: Boolean): String = if (bool) "oui" else "non"

/**
 * The when is exhaustive over StreamType, so a new stream type will not compile until it gets a
 * branch here.
 */
private fun formatStreamType(playbackType: StreamType): String = when (playbackType) {
    is StreamType.OnDemand -> "aod"
    // A live stream counts as "timeshifting" when it is time-shifted, and as "live" otherwise.
    is StreamType.Live -> if (playbackType.isTimeshifted) "timeshifting" else "live"
}

private fun MutableMap<String, String>.putLastPosition(hit: MediaHit) {
    // A previous hit that has no playback info reports a cursor of "0" rather than leaving the key
    // out.
    this[LAST_CURSOR_POSITION.key] = hit.playbackInfo?.cursorPosition?.inWholeMilliseconds?.toString() ?: "0"
    // The previous event is named by the same formatter as the current one, so a previous Resume
    // shows as "media_reprise".
    this[LAST_EVENT_NAME.key] = formatEventName(hit.type)
}

/**
 * Exhaustive over PlaybackEventType, so a new event type fails to compile until it gets its own
 * "media_" label.
 */
private fun formatEventName(eventType: PlaybackEventType): String = when (eventType) {
    PlaybackEventType.Play -> "media_play"
    PlaybackEventType.Pause -> "media_pause"
    PlaybackEventType.Stop -> "media_stop"
    PlaybackEventType.Resume -> "media_reprise"
    PlaybackEventType.Heartbeat -> "media_heartbeat"
}

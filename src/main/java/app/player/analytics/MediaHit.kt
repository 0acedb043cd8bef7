/*
 * Models one playback analytics event with its kirby parameters, an optional batch and playback
 * details, and a link to the previous hit so that events form a chain.
 */
package app.player.analytics

import app.player.EventBatch
import app.player.PlayerAnalytics

data class MediaHit(
    val type: PlaybackEventType,
    val playbackId: String,
    val analytics: Analytics,
    val playbackInfo: PlaybackInfo?,
    val previousHit: MediaHit?,
    val playerAnalytics: PlayerAnalytics?,
    val isDownloaded: Boolean?,
) {
    data class Analytics(
        val kirby: Map<String, Any?>,
        val batch: EventBatch?,
    )
}

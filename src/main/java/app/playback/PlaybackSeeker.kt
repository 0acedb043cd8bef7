/*
 * Moves playback by a relative offset, starting from the progress the renderer itself reports.
 */
package app.playback

import app.player.StateResult
import domain.ContentRenderer
import kotlin.time.Duration

/**
 * Seeks relative to the current position by adding an offset to the progress reported in the
 * playback window.
 */
class PlaybackSeeker {
    /**
     * A negative offset seeks back. For example, progress 90 s with offset -15 s seeks to 75 s,
     * and +30 s seeks to 120 s.
     */
    suspend fun seekBy(contentRenderer: ContentRenderer, offset: Duration) {
        // The renderer's current state is read once; a later state change does not affect this
        // call.
        val value = contentRenderer.getRendererState().value
        // Outside a playback update there is no position to seek from, so the call completes
        // without seeking.
        if (value is StateResult.PlaybackBuilder) {
            // The target is in window terms, the same basis as progressInWindow.
            contentRenderer.seekTo(value.playbackWindow.progressInWindow + offset)
        }
    }
}

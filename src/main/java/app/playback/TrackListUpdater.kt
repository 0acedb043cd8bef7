/*
 * Compares a playlist's queue with media requests and merges the requests into it. Entries are
 * paired by position, and a merge keeps each queued Media while taking timing fields from its
 * request.
 */
package app.playback

import app.player.Media
import app.player.MediaRequest
import app.player.Playlist

object TrackListUpdater {
    fun sameTracks(playlist: Playlist, requests: List<MediaRequest>): Boolean {
        return compareTracks(playlist, requests)
    }

    fun withTracks(playlist: Playlist, requests: List<MediaRequest>, startIndex: Int): Playlist {
        return applyTracks(playlist, requests, startIndex)
    }

    private fun compareTracks(playlist: Playlist, requests: List<MediaRequest>): Boolean {
        // Each entry becomes one string of id and manual-queue flag, so list equality checks both
        // the count and the order.
        val currentTracks = playlist.queue.map { "${it.mediaId} ${it.isInManualQueue}" }
        val newTracks = requests.map { "${it.mediaId} ${it.isInManualQueue}" }
        return currentTracks == newTracks
    }

    private fun applyTracks(playlist: Playlist, requests: List<MediaRequest>, startIndex: Int): Playlist {
        return playlist.copy(
            startingIndex = startIndex,
            queue = playlist.queue.mergeTracks(requests)
        )
    }

    private fun List<Media>.mergeTracks(requests: List<MediaRequest>): List<Media> {
        // requests is read at the queue's indices, so it must hold at least as many entries as the
        // queue; any extra requests are ignored.
        return mapIndexed { index, track ->
            track.mergeTrack(requests[index])
        }
    }

    private fun Media.mergeTrack(request: MediaRequest): Media {
        // The playback range is always replaced, while a null start position in the request keeps
        // the track's existing one.
        return copy(
            playbackRange = request.playbackRange,
            startPosition = request.startPosition ?: startPosition
        )
    }
}

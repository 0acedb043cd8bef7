/*
 * Immutable timestamps bounding an HLS playlist and its playback start point.
 */
package hls.playlist

import kotlinx.datetime.Instant

public data class HlsPlaylistWindow(
    val start: Instant,
    val playback: Instant,
    val end: Instant
)

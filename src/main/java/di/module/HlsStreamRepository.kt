/*
 * Turns an HLS stream URL into its playback instant. It fetches the master playlist, takes its
 * stream-info section and fetches the variant playlist that section points to. The parser then
 * reads the playlist window from that result.
 */
package di.module

import hls.playlist.HlsPlaylistWindow
import hls.playlist.PlaylistClientFactory
import hls.playlist.PlaylistParser
import kotlinx.datetime.Instant

class HlsStreamRepository(
    private val hlsMiniParser: PlaylistParser,
    pgmClientFactory: PlaylistClientFactory,
) {

    /**
     * The property has the same name as the constructor parameter and replaces it. One client is
     * created at construction and every later resolve reuses it.
     */
    private val pgmClientFactory = pgmClientFactory.createClient()

    private suspend fun resolveStream(streamUrl: String): HlsPlaylistWindow {
        val master = pgmClientFactory.fetchMasterPlaylist(streamUrl)
        val streamInfoSection = hlsMiniParser.getStreamInfoSection(master)
        val playlist = pgmClientFactory.fetchPlaylist(streamUrl, streamInfoSection)
        return hlsMiniParser.getPlaylistWindow(playlist)
    }

    suspend fun loadStreamUrl(streamUrl: String): Instant {
        val playlist = resolveStream(streamUrl)

        return playlist.playback
    }
}

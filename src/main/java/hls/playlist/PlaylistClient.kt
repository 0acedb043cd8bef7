/*
 * Downloads HLS playlists as raw text through a Ktor client whose base URL is set elsewhere, so
 * the paths here are relative.
 */
package hls.playlist

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText

public class PlaylistClient(
    private val httpClient: HttpClient
) {
    public suspend fun fetchMasterPlaylist(streamName: String): String {
        // The master playlist path repeats the stream name, so "news" becomes "news/news.m3u8".
        val url = "$streamName/$streamName.m3u8"

        return httpClient.get {
            url(url)
            parameter("id", "broadcaster")
        }.bodyAsText()
    }


    public suspend fun fetchPlaylist(streamName: String, playlistName: String): String {
        val url = "$streamName/$playlistName"

        return httpClient.get {
            url(url)
        }.bodyAsText()
    }
}

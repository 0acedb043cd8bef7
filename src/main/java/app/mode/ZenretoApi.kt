/*
 * Wraps the app's HTTP endpoints as suspend functions over an injected Ktor client, each building
 * its URL from a platform-derived base string. GET calls decode the response body into a model
 * type, while the two POST calls report only whether the status was 2xx. Authorization goes in a
 * bearer header, optional for most calls but required by both listening-history calls. Status
 * handling differs per call: layout throws ApiException, voice search fails a require check, and
 * the rest rely on body decoding.
 */
package app.mode

import zenreto.Platform
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import zenreto.models.DownloadMetadataResponse
import zenreto.models.HighlightResponse
import zenreto.models.LayoutResponse
import zenreto.models.ListeningHistoryItemResponse
import zenreto.models.ListeningPayload
import zenreto.models.UserPlaylistResponse
import zenreto.models.VoiceSearchResponse

class ZenretoApi(private val httpClient: HttpClient, platform: Platform) {

    /**
     * Resolved once at construction from the platform and put in front of every request path
     * below.
     */
    private val baseUrl: String = ModeNames.modeName(platform)

    suspend fun getDownloadMetadata(id: String): DownloadMetadataResponse =
        httpClient.get("$baseUrl/expression/$id").body<DownloadMetadataResponse>()

    suspend fun getHighlights(
        path: String,
        queryParams: Map<String, String>,
        bearer: String?
    ): HighlightResponse = httpClient.get("$baseUrl/${path}") {
        // The header is added only when a token is given; each map entry becomes one query
        // parameter, so an empty map sends none.
        if (bearer != null) bearerAuth(bearer)
        for ((key, value) in queryParams) {
            parameter(key, value)
        }
    }.body<HighlightResponse>()

    suspend fun getLayout(
        id: String,
        queryParams: Map<String, String>,
        bearer: String?
    ): LayoutResponse {
        val r = httpClient.get("$baseUrl/layout/$id") {
            if (bearer != null) bearerAuth(bearer)
            for ((key, value) in queryParams) {
                parameter(key, value)
            }
        }
        // Unlike the other calls, a non-success status here throws instead of failing later in
        // body decoding; the message notes whether a bearer was sent and the response body length.
        if (!r.status.isSuccess()) throw ApiException.GetLayoutException("""
                        Failed to get layout:
                        - with id: <$id>
                        - with params: <$queryParams>
                        - with bearer: <${bearer != null}>
                        - status code: <${r.status.value}>
                        - status desc: <${r.status.description}>
                        - body length: <${r.bodyAsText().length}>
                """.trimIndent()
        )
        return r.body<LayoutResponse>()
    }


    /**
     * The bearer is mandatory here, unlike in most calls, and the body is decoded as a list of
     * history items.
     */
    suspend fun getListenings(bearer: String): List<ListeningHistoryItemResponse> =
        httpClient.get("$baseUrl/library/listenings") {
            bearerAuth(bearer)
        }.body<List<ListeningHistoryItemResponse>>()

    suspend fun getUserPlaylist(bearer: String?): UserPlaylistResponse =
        httpClient.get("$baseUrl/library/playlistsItems") {
            if (bearer != null) bearerAuth(bearer)
        }.body<UserPlaylistResponse>()

    suspend fun postPlaylistItems(
        body: Map<String, String>,
        bearer: String?
    ): Boolean = httpClient.post("$baseUrl/library/playlistsItems") {
        if (bearer != null) bearerAuth(bearer)
        // Only the status is checked; the response body is never read, so any 2xx status counts as
        // true.
        setBody(body)
    }.status.isSuccess()

    suspend fun postListenings(
        body: List<ListeningPayload>,
        bearer: String
    ): Boolean = httpClient.post("$baseUrl/library/listenings") {
        bearerAuth(bearer)
        setBody(body)
    }.status.isSuccess()

    suspend fun searchVoice(queryParams: Map<String, String>): VoiceSearchResponse {
        val response = httpClient.get("$baseUrl/search/voice") {
            for ((key, value) in queryParams) {
                parameter(key, value)
            }
        }
        // Accepts exactly 200: a 201 or 204 also fails this check with IllegalArgumentException
        // before any decoding.
        require(response.status.value == HttpStatusCode.OK.value)
        return response.body<VoiceSearchResponse>()
    }
}

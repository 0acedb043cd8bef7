/*
 * Loads transistor data with Ktor GET requests on relative paths. Aod, live and download responses
 * decode the body directly. Step responses go through the shared TransistorResponseCache, keyed by
 * their path.
 */
package transistor.metadata

import app.di12.TransistorApi
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.isSuccess
import transistor.model.AodTransistorResponse
import transistor.model.LiveTransistorResponse
import transistor.model.PlayerUiResponse

class TransistorMetadataRepository(
    private val httpClient: HttpClient,
    private val responseCache: TransistorResponseCache,
) : TransistorApi {
    override suspend fun fetchAod(contentId: String): AodTransistorResponse =
        httpClient.get("aod/$contentId")
            .body<AodTransistorResponse>()

    override suspend fun fetchLive(contentId: String): LiveTransistorResponse =
        httpClient.get("live/$contentId")
            .body<LiveTransistorResponse>()

    override suspend fun fetchDownload(contentId: String): AodTransistorResponse =
        httpClient.get("download/$contentId")
            .body<AodTransistorResponse>()

    override suspend fun fetchStep(contentId: String): PlayerUiResponse {
        val url = "step/$contentId"

        // Throws IllegalArgumentException when the result is null. A cached failure still inside
        // its retry delay also throws, and no new request is made.
        return requireNotNull(
            responseCache.fetchCached(url) {
                val response = httpClient.get(url)

                // A non-success status yields null instead of a decoded body. The cache stores
                // that null and backs off: the first failure is retried after 10 s, the second
                // after 20 s.
                if (!response.status.isSuccess()) {
                    null
                } else {
                    response.body<PlayerUiResponse>()
                }
            }
        )
    }
}

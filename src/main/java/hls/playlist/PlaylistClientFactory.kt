/*
 * Builds a PlaylistClient whose Ktor client targets the base URL of the injected environment.
 */
package hls.playlist

import app.environment.HttpClientFactory
import di.module.PgmEnvironment

public class PlaylistClientFactory(
    private val httpClientFactory: HttpClientFactory,
    private val pgmUrlMapper: PgmUrlMapper,
    private val pgmEnvironment: PgmEnvironment,
) {
    private fun emptyToken(): String {
        return ""
    }

    public fun createClient(): PlaylistClient =
        PlaylistClient(
            httpClient = httpClientFactory.createHttpClient(baseUrl = pgmUrlMapper.toBaseUrl(pgmEnvironment), enableHttpLogs = false, getLocaleHeader = ::emptyToken)
        )
}

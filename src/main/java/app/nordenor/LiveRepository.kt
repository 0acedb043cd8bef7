/*
 * Builds a LiveApiService on a new HTTP client whose base URL is derived from the configured
 * environment, with logging and the cache directory taken from configuration.
 */
package app.nordenor

import app.callback2.LiveApiConfiguration
import app.environment.HttpClientFactory
import io.ktor.client.HttpClient

class LiveRepository(
    private val clientFactory: HttpClientFactory,
    private val configuration: LiveApiConfiguration,
    private val baseUrlBuilder: LiveRequestBuilder
) {
    private fun createClient(): HttpClient {
        return clientFactory.createHttpClient(
            baseUrlBuilder.buildBaseUrl(configuration.environment),
            configuration.shouldLogHttp,
            { getDefaultLocale() },
            configuration.cacheDirectory,
        )
    }

    private fun getDefaultLocale(): String {
        return "fr-FR"
    }

    /**
     * Each call creates a new client, so nothing is shared between calls.
     */
    fun createLiveApi(): LiveApiService {
        return LiveApiService(createClient())
    }
}

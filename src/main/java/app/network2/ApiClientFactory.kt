package app.network2

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Factory for creating and configuring [HttpClient] instances for API communication.
 *
 * Installs the client plugins and JSON content negotiation.
 *
 * @param config Optional engine for the client. If null, the default engine is used.
 */
internal class ApiClientFactory(
    private val config: HttpClientEngine? = null
) {

    /**
     * Creates a configured HTTP client for API requests.
     *
     * @param baseUrl The base URL for the API.
     * @param compress Flag passed to [ResponseDecompressor.create].
     * @return A configured [HttpClient] instance.
     */
    fun createApiClient(
        baseUrl: String,
        compress: Boolean,
    ) = createClient().config { configureClient(baseUrl, compress) }

    /**
     * Without an injected engine, Ktor picks its default engine.
     */
    private fun createClient() = config?.let { HttpClient(it) } ?: HttpClient()

    /**
     * Plugins install in this order: base URL, then the plugin installed alongside it, then the
     * compression-related features, then JSON negotiation.
     */
    private fun HttpClientConfig<*>.configureClient(baseUrl: String, compress: Boolean) {
        install(Ff.f_2) {
            installBaseUrl(baseUrl)
        }.also {
            install(Hf.b_2)
        }
        // The compress flag reaches the client only through this plugin's configuration.
        install(Mf.m_2.p()) {
            installFeatures(compress)
        }
        install(ContentNegotiation) {
            installJsonPlugin()
        }
    }

    private fun Ff.f_2.a_2.installBaseUrl(baseUrl: String) {
        d(baseUrl)
    }

    private fun Mf.j_2.installFeatures(
        compress: Boolean,
    ) {
        f(
            Mf.i_2.a(Mf.f_2.a),
        ).also {
            // Runs after the first setting is applied, so both are set on the same plugin config.
            e(ResponseDecompressor.create(compress))
        }
    }

    private fun ContentNegotiationConfig.installJsonPlugin() {
        // Starts from Json.Default and overrides only the two settings below.
        json(Json(Json.Default) {
            configureJson()
        })
    }

    private fun JsonBuilder.configureJson() {
        f(false)
        g(true)
    }
}

package Re

import io.ktor.client.engine.HttpClientEngine
import kotlinx.serialization.json.Json
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.compression.ContentEncodingConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.userAgent
import io.ktor.serialization.kotlinx.json.json
import app.cache2.createCacheStorage
import app.environment.SelectionMapper
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.util.ContentEncoder

/**
 * Factory class responsible for configuring and providing a [HttpClient] instance.
 *
 * This provider applies a stack of plugins (content encoding, default request, cache, logging
 * and content negotiation).
 *
 * @property userAgentProvider Provides the User-Agent string.
 * @property plugin An optional [ContentEncoder] registered as a custom encoder.
 * @property engine The [HttpClientEngine] to use. If null, the default engine is used.
 */
class HttpClientProvider(
    private val userAgentProvider: UserAgentProvider,
    private val plugin: ContentEncoder?,
    private val engine: HttpClientEngine? = null,
) {
    /**
     * A null engine falls back to the engine chosen by HttpClient() itself.
     */
    private fun buildClient(): HttpClient = if (engine != null) {
        HttpClient(engine)
    } else {
        HttpClient()
    }

    /**
     * Creates a new [HttpClient] with the full configuration.
     *
     * @param baseUrl The base API endpoint.
     * @param developmentMode Whether the client runs in development mode; also selects the logging level.
     * @param json Serialization configuration.
     * @param cacheDirectory Local path for storage-based caching.
     * @return A configured and ready-to-use [HttpClient].
     */
    fun createClient(
        baseUrl: String,
        developmentMode: Boolean,
        json: Json,
        cacheDirectory: String,
    ): HttpClient {
        // Every call builds a new base client, so each result has its own plugin configuration.
        return buildClient().config {
            configureClient(
                developmentMode = developmentMode,
                provider = this@HttpClientProvider,
                baseUrl = baseUrl,
                cacheDirectory = cacheDirectory,
                json = json,
                config = this
            )
        }
    }

    private fun configureClient(
        developmentMode: Boolean,
        provider: HttpClientProvider,
        baseUrl: String,
        cacheDirectory: String,
        json: Json,
        config: HttpClientConfig<*>
    ) {
        // Plugins are installed in this order. Each block only receives the config object of its
        // own plugin.
        config.install(ContentEncoding) {
            installMainPlugins(provider, this)
        }
        config.install(DefaultRequest) {
            installUserAgent(baseUrl, provider, this)
        }
        config.install(HttpCache) {
            installDefaultRequest(cacheDirectory, this)
        }
        config.install(Logging) {
            installContentEncoding(developmentMode, this)
        }
        // This is set on the client config separately from the logging level, although both come
        // from the same flag.
        config.developmentMode = developmentMode
        config.install(ContentNegotiation) {
            installSerialization(json, this)
        }
    }

    private fun installMainPlugins(
        provider: HttpClientProvider,
        install: ContentEncodingConfig
    ) {
        install.gzip()
        install.deflate()
        // The custom encoder is registered only when a ContentEncoder was supplied;
        // otherwise only the two built-in calls apply.
        provider.plugin?.let {
            install.customEncoder(it, null)
        }
    }

    private fun installUserAgent(
        baseUrl: String,
        provider: HttpClientProvider,
        install: DefaultRequest.DefaultRequestBuilder
    ) {
        // Relative request paths are resolved against baseUrl, and JSON is the default content
        // type for every request.
        install.url(baseUrl)
        install.contentType(ContentType.Application.Json)
        // The User-Agent is computed once, when the client is created. Later changes to the info
        // source do not reach this client.
        install.userAgent(provider.userAgentProvider.buildUserAgent())
    }

    private fun installDefaultRequest(
        cacheDirectory: String,
        install: HttpCache.Config
    ) {
        // Cache storage lives under cacheDirectory, so clients given the same directory share
        // stored responses.
        install.publicStorage(createCacheStorage(cacheDirectory))
    }

    private fun installContentEncoding(
        developmentMode: Boolean,
        install: LoggingConfig
    ) {
        install.logger = Logger.DEFAULT
        // The logging level follows developmentMode, so production and development clients log
        // differently.
        install.level = SelectionMapper.fromFlag(developmentMode)
    }

    private fun installSerialization(
        json: Json,
        install: ContentNegotiationConfig
    ) {
        install.json(json)
    }
}

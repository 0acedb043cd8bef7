/*
 * Builds Ktor HTTP clients that share one injected engine and an optional extra content encoder.
 * createHttpClient layers configureClient over a client on that engine, and configureClient
 * installs five plugins: compression, default request (base URL plus Accept-Language), HTTP cache,
 * logging and JSON content negotiation. Each plugin's setup lives in a private extension on that
 * plugin's config type. The caller's serializer lambda ends up in the JSON SerializersModule, and
 * the cache directory decides whether public responses get disk-backed storage.
 */
package app.environment

import app.cache2.createCacheStorage
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.compression.ContentEncodingConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleBuilder

class HttpClientFactory(
    private val engine: HttpClientEngine,
    private val plugin: LongProvider?,
) {
    /**
     * Crée un client HTTP avec configuration par défaut
     * @param baseUrl URL de base pour le client
     * @param getLocaleHeader Provider pour la locale
     * @param serializers Configuration personnalisée des serializers
     * @return Client HTTP configuré
     */
    fun createHttpClient(
        baseUrl: String,
        enableHttpLogs: Boolean,
        getLocaleHeader: () -> String,
        cacheDirectory: String? = null,
        serializers: SerializersModuleBuilder.() -> Unit = {},
    ): HttpClient {
        // Every client built here runs on the same engine instance held by this factory.
        return HttpClient(engine).config {
            configureClient(
                this,
                baseUrl,
                getLocaleHeader,
                cacheDirectory,
                enableHttpLogs,
                serializers,
            )
        }
    }

    private fun configureClient(
        httpClientConfig: HttpClientConfig<*>,
        baseUrl: String,
        getLocaleHeader: () -> String,
        cacheDirectory: String?,
        enableHttpLogs: Boolean,
        serializers: SerializersModuleBuilder.() -> Unit,
    ) {
        // gzip and deflate are always offered; the injected encoder is added only when one was
        // resolved.
        httpClientConfig.install(ContentEncoding) {
            installCore(plugin)
        }

        // The DefaultRequest block runs for each request, so relative request URLs resolve against
        // baseUrl.
        httpClientConfig.install(DefaultRequest) {
            configureHeaders(baseUrl, getLocaleHeader)
        }

        // Without a cache directory the cache keeps only its default in-memory storage.
        httpClientConfig.install(HttpCache) {
            configureCacheStorage(cacheDirectory)
        }

        // Logging is always installed; with logs disabled the NONE level keeps it silent.
        httpClientConfig.install(Logging) {
            configureLogging(enableHttpLogs)
        }

        httpClientConfig.install(ContentNegotiation) {
            configureContentNegotiation(serializers)
        }
    }

    private fun ContentEncodingConfig.installCore(plugin: LongProvider?) {
        gzip()
        deflate()
        // A null quality adds the encoder with no explicit q-value.
        plugin?.let { it: LongProvider -> this.customEncoder(it, null) }
    }

    private fun DefaultRequest.DefaultRequestBuilder.configureHeaders(
        baseUrl: String,
        getLocaleHeader: () -> String,
    ) {
        url(baseUrl)
        // The locale lambda is invoked per request rather than once, so a locale change applies to
        // later requests.
        header(HttpHeaders.AcceptLanguage, getLocaleHeader())
    }

    private fun HttpCache.Config.configureCacheStorage(cacheDirectory: String?) {
        // A null directory skips storage setup entirely.
        cacheDirectory?.let {
            // Only the public storage is replaced; private storage keeps the plugin's default.
            publicStorage(createCacheStorage(cacheDirectory))
        }
    }

    private fun LoggingConfig.configureLogging(enableHttpLogs: Boolean) {
        logger = Logger.DEFAULT
        // Example: enableHttpLogs = true logs headers and bodies (ALL), false logs nothing.
        level = if (enableHttpLogs) LogLevel.ALL else LogLevel.NONE
    }

    private fun ContentNegotiationConfig.configureContentNegotiation(serializers: SerializersModuleBuilder.() -> Unit) {
        json(
            Json {
                configureLoggingSerializer(serializers)
            },
        )
    }

    private fun JsonBuilder.configureLoggingSerializer(serializers: SerializersModuleBuilder.() -> Unit) {
        // Null properties are left out when encoding, and absent nullable fields decode as null.
        explicitNulls = false
        // Response fields with no matching property are skipped instead of failing decoding.
        ignoreUnknownKeys = true
        // With the default empty lambda this yields an empty module.
        serializersModule = SerializersModule(serializers)
    }
}

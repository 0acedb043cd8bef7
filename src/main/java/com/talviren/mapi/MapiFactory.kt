/*
 * Builds the network client: one JSON setup, which decodes unknown polymorphic types as their
 * Unsupported variants, becomes Retrofit's converter, and an OkHttp client adds device headers,
 * logging, a network interceptor, a cache and an authenticator. createMapiClient ties these
 * together and wraps the generated MapiApi in MapiClientImpl.
 */
package com.talviren.mapi

import com.talviren.mapi.model.history.ListeningHistoryItemResponse
import com.talviren.mapi.model.template.TemplateModuleResponse
import java.util.concurrent.TimeUnit
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Polymorphic responses fall back to their unsupported variant when the type is unknown.
 */
@ExperimentalSerializationApi
val serializersModule: SerializersModule
    get() {
        // The getter builds a new module each time the property is read.
        return SerializersModule {
            polymorphic(TemplateModuleResponse::class) {
                defaultDeserializer { TemplateModuleResponse.Unsupported.serializer() }
            }
            polymorphic(ListeningHistoryItemResponse::class) {
                defaultDeserializer { ListeningHistoryItemResponse.Unsupported.serializer() }
            }
        }
    }

@ExperimentalSerializationApi
private fun createJson(): Json = Json {
    encodeDefaults = false
    // Fields the models do not declare are skipped instead of failing the whole response.
    ignoreUnknownKeys = true
    isLenient = true
    allowStructuredMapKeys = true
    // Fully qualified so it reads the top-level property and not the builder's own
    // serializersModule being assigned.
    serializersModule = com.talviren.mapi.serializersModule
}

/**
 * Each call creates a fresh Json instance through createJson.
 */
@ExperimentalSerializationApi
private fun Retrofit.Builder.setJson(): Retrofit.Builder {
    val contentType = "application/json".toMediaType()

    return addConverterFactory(createJson().asConverterFactory(contentType))
}

@ExperimentalSerializationApi
fun createMapiClient(
    httpUserAgent: String,
    devicePixelRatio: Float,
    deviceLocale: String,
    baseUrl: String,
    logLevel: HttpLoggingInterceptor.Level,
    cache: Cache,
    authenticator: Authenticator,
): MapiClient {

    val okHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request()
            val url = request.url.newBuilder().build()
            // addHeader appends rather than replaces, so a request that already has one of these
            // headers ends up sending two values.
            val requestWithUserAgent = request.newBuilder()
                .url(url)
                .addHeader("User-Agent", httpUserAgent)
                .addHeader("X-Device-Scale", DeviceScale.scale(devicePixelRatio))
                .addHeader("Accept-Language", deviceLocale)
                .build()
            // Application interceptors run in the order they are added, so the logging interceptor
            // added next sees these headers.
            chain.proceed(requestWithUserAgent)
        }
        .addInterceptor(HttpLoggingInterceptor().setLevel(logLevel))
        .addNetworkInterceptor(MapiNetworkInterceptor)
        .cache(cache)
        .authenticator(authenticator)
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    // Retrofit rejects a baseUrl whose path does not end in a slash.
    val retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .setJson()
        .build()

    return MapiClientImpl(
        retrofit.create(MapiApi::class.java),
    )
}

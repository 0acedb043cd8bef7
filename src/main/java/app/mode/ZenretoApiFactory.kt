package app.mode

import config.ApiConfiguration
import zenreto.Platform
import Re.HttpClientProvider
import unnamed.ContentListType

class ZenretoApiFactory(
    httpClientFactory: HttpClientProvider,
    urlBuilder: ApiUrlResolver,
    configuration: ApiConfiguration
) {

    /**
     * One client is built per factory and shared by every ZenretoApi it creates, so timeouts, API
     * key and deserializers are common to all platforms.
     */
    private val client = httpClientFactory.createClient(
        baseUrl = urlBuilder.buildBaseUrl(configuration),
        apiKey = configuration.apiKey,
        deserializersMap = ContentListType.deserializers(),
        defaultRequestsTimeoutMs = configuration.defaultRequestsTimeoutMs
    )

    fun createZenretoApi(platform: Platform): ZenretoApi = ZenretoApi(client, platform)
}

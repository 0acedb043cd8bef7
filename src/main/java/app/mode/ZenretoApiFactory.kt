package app.mode

import zenreto.ApiConfiguration
import zenreto.Platform
import Re.HttpClientProvider
import zenreto.zenretoJson

class ZenretoApiFactory(
    httpClientFactory: HttpClientProvider,
    urlBuilder: ApiUrlResolver,
    configuration: ApiConfiguration
) {

    /**
     * One client is built per factory and shared by every ZenretoApi it creates, so cache,
     * logging and deserializers are common to all platforms.
     */
    private val client = httpClientFactory.createClient(
        baseUrl = urlBuilder.buildBaseUrl(configuration),
        developmentMode = configuration.debugMode,
        json = zenretoJson,
        cacheDirectory = configuration.cacheDirectory,
    )

    fun createZenretoApi(platform: Platform): ZenretoApi = ZenretoApi(client, platform)
}

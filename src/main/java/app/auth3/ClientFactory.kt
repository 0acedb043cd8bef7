package app.auth3

import authentication.ClientConfiguration
import Re.HttpClientProvider
import io.ktor.client.HttpClient

class ClientFactory(
  private val httpClientFactory: HttpClientProvider,
  private val urlBuilder: UrlBuilder
) {

  /**
   * Base URL comes from the environment, while debug mode and cache directory pass straight through
   * from the configuration.
   */
  private fun createClient(configuration: ClientConfiguration): HttpClient {
    return httpClientFactory.createClient(
      baseUrl = urlBuilder.getBaseUrl(configuration.environment),
      developmentMode = configuration.debugMode,
      json = json,
      cacheDirectory = configuration.cacheDirectory
    )
  }

  /**
   * Each call builds a new HTTP client bound to the configuration's brand.
   */
  fun create(configuration: ClientConfiguration): AuthRemoteDataSource {
    return AuthRemoteDataSource(configuration.brand, createClient(configuration))
  }
}

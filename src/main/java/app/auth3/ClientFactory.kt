package app.auth3

import config.ClientConfiguration
import Re.HttpClientProvider
import zf.c_2

class ClientFactory(
  private val httpClientFactory: HttpClientProvider,
  private val urlBuilder: UrlBuilder
) {

  /**
   * Base URL comes from the environment, while debug and user agent pass straight through from the
   * configuration.
   */
  private fun createClient(configuration: ClientConfiguration): c_2 {
    return httpClientFactory.createClient(
      baseUrl = urlBuilder.getBaseUrl(configuration.environment),
      debug = configuration.debug,
      json = json,
      userAgent = configuration.userAgent
    )
  }

  /**
   * Each call builds a new HTTP client bound to the configuration's brand.
   */
  fun create(configuration: ClientConfiguration): AuthRemoteDataSource {
    return AuthRemoteDataSource(configuration.brand, createClient(configuration))
  }
}

/*
 * Maps each authentication environment to its gateway base URL.
 */
package app.auth3

import authentication.AuthenticationEnvironment as Environment

class UrlBuilder {
  fun getBaseUrl(environment: Environment): String {
    // The chosen URL is passed through BackendSetting.url, and that call's result is returned as
    // the base URL.
    return app.environment.BackendSetting.url(when (environment) {
      Environment.Staging -> "https://gate-staging.priv.api.example/"
      Environment.PreProduction -> "https://gate-preprod.priv.api.example/"
      Environment.Production -> "https://gate.api.example/"
    })
  }
}

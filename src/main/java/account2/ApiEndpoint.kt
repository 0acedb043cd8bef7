/*
 * Selects the gateway base URL: one of three fixed environments, or Overridden carrying any URL
 * given at runtime.
 */
package account2

sealed class ApiEndpoint(open val url: String) {
    object Staging : ApiEndpoint("https://gate-staging.platform.example/")
    object Preprod : ApiEndpoint("https://gate-preprod.platform.example/")
    object Production : ApiEndpoint("https://gate.platform.example/")
    data class Overridden(override val url: String) : ApiEndpoint(url)
}

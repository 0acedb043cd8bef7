/*
 * Builds the API base URL by picking a host for each environment, appending an optional branch
 * suffix to the zenreto path segment and passing the result to BackendSetting.url.
 */
package app.mode

import zenreto.ApiConfiguration
import zenreto.ApiEnvironment

class ApiUrlResolver {

    fun buildBaseUrl(configuration: ApiConfiguration): String {
        val environmentSuffix = formatSuffix(configuration.environmentBranch)
        // Used as an expression with no else branch, so these three cases cover every
        // ApiEnvironment, and any new one must be added here.
        val baseUrl = when (configuration.environment) {
            ApiEnvironment.ProductionEnvironment -> "https://api.broadcaster.example/zenreto${environmentSuffix}/"
            ApiEnvironment.PreprodEnvironment -> "https://publicapi-cdnpreprod.priv.broadcaster.example/zenreto${environmentSuffix}/"
            ApiEnvironment.StagingEnvironment -> "https://publicapi-cdnstaging.priv.broadcaster.example/zenreto${environmentSuffix}/"
        }
        return app.environment.BackendSetting.url(baseUrl)
    }

    private fun formatSuffix(suffix: String): String {
        // A blank or whitespace-only suffix adds nothing, so the path stays "zenreto/"; "eu" yields
        // "zenreto-eu/".
        return if (suffix.isBlank()) "" else "-$suffix"
    }
}

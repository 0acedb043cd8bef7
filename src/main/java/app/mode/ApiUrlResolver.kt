package app.mode

import app.api.ApiConfiguration
import app.api.ApiEnvironment

class ApiUrlResolver {

    fun buildBaseUrl(configuration: ApiConfiguration): String {
        val environmentSuffix = formatSuffix(configuration.suffix)
        // The exhaustive when over the enum makes a new environment fail compilation until it gets
        // a host.
        val baseUrl = when (configuration.environment) {
            ApiEnvironment.PROD -> "https://api.broadcaster.example/zenreto${environmentSuffix}/"
            ApiEnvironment.PREPROD -> "https://publicapi-cdnpreprod.priv.broadcaster.example/zenreto${environmentSuffix}/"
            ApiEnvironment.STAGING -> "https://publicapi-cdnstaging.priv.broadcaster.example/zenreto${environmentSuffix}/"
        }
        return baseUrl
    }

    private fun formatSuffix(suffix: String): String {
        // A blank or whitespace-only suffix adds nothing, so the path stays "zenreto/"; "eu" yields
        // "zenreto-eu/".
        return if (suffix.isBlank()) "" else "-$suffix"
    }
}

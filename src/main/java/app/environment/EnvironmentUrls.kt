package app.environment

fun resolveBaseUrl(environment: Environment): String {
    // Each base URL ends with a slash so relative request paths append under it.
    return when (environment) {
        is Environment.Prod -> "https://api.broadcaster.example/"
        is Environment.Preprod -> "https://publicapi-cdnpreprod.priv.broadcaster.example/"
        is Environment.Staging -> "https://publicapi-cdnstaging.priv.broadcaster.example/"
    }
}

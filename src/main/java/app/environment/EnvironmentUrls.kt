package app.environment

fun resolveBaseUrl(environment: Environment2): String {
    // Each base URL ends with a slash so relative request paths append under it.
    return BackendSetting.url(when (environment) {
        is Environment2.Prod -> "https://api.broadcaster.example/"
        is Environment2.Preprod -> "https://publicapi-cdnpreprod.priv.broadcaster.example/"
        // Environment2 is a Java interface, so the compiler needs a last branch: Staging.
        else -> "https://publicapi-cdnstaging.priv.broadcaster.example/"
    })
}

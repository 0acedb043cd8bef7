package app.image

import app.image.api.ConsentEnvironment

/**
 * Gives the base URL to access images according to the application [ConsentEnvironment].
 */
internal class EnvironmentBaseUrls() {
    /**
     * Exhaustive when: adding an environment forces a new branch here. Each base URL ends with a
     * slash because UrlBuilder appends the image id directly.
     */
    fun baseUrlFor(environment: ConsentEnvironment): String = app.environment.BackendSetting.url(when (environment) {
        ConsentEnvironment.PreProduction -> "https://images-preprod.media.example/api/images/"
        ConsentEnvironment.Production -> "https://images.media.example/api/images/"
        ConsentEnvironment.Staging -> "https://images-staging.media.example/api/images/"
    })
}

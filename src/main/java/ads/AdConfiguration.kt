/*
 * Bundles the ad environment, optional user agent and a consent-string supplier.
 */
package ads

data class AdConfiguration(
    val environment: Environment,
    val userAgent: String?,
    val consentStringProvider: () -> String?
) {
    enum class Environment {
        Production,
        PreProduction,
        Staging;
    }
}

/*
 * Stores the chosen authentication environment through the preferences object, which
 * LocalEnvironmentProvider reads back with getAuthenticationEnvironment.
 */
package app.config

import authentication.AuthenticationEnvironment as Environment
import app.environment2.EnvironmentPreferences

class LocalEnvironmentWriter(
    private val localConfigRepository: EnvironmentPreferences,
) {
    fun setEnvironment(environment: Environment) {
        localConfigRepository.setAuthenticationEnvironment(environment)
    }
}

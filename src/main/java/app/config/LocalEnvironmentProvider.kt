/*
 * Reads the selected authentication environment from the preferences object; each access of
 * environment queries it again, keeping no local copy.
 */
package app.config

import authentication.AuthenticationEnvironment as Environment
import app.environment2.EnvironmentPreferences

class LocalEnvironmentProvider(
    private val localConfigRepository: EnvironmentPreferences,
) {
    val environment: Environment
        get() = localConfigRepository.getAuthenticationEnvironment()
}

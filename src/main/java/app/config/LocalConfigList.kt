/*
 * Exposes the stored authentication environments as a list; the getter queries the preferences
 * object on every read.
 */
package app.config

import authentication.AuthenticationEnvironment as Environment
import app.environment2.EnvironmentPreferences

class LocalConfigList(
    private val localConfigRepository: EnvironmentPreferences,
) {
    public val configList: List<Environment> get() = localConfigRepository.getAuthenticationEnvironmentValues()
}

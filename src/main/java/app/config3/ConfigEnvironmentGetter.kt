/*
 * Returns the selected environment as read from the injected environment preferences.
 */
package app.config3

import app.environment2.EnvironmentPreferences

class ConfigEnvironmentGetter(private val localConfigRepository: EnvironmentPreferences) {

    fun getEnvironment() = localConfigRepository.getZenretoEnvironment()
}

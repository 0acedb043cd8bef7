/*
 * Returns the environment values exposed by the injected environment preferences, passed through
 * unchanged.
 */
package app.config3

import app.environment2.EnvironmentPreferences

class ConfigListGetter(private val localConfigRepository: EnvironmentPreferences) {

    fun getConfigList() = localConfigRepository.getZenretoEnvironmentValues()
}

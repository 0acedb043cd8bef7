/*
 * Reads back the custom environment string that ConfigBranchSetter stores in environment
 * preferences.
 */
package app.config3

import app.environment2.EnvironmentPreferences

class ConfigStringGetter(private val localConfigRepository: EnvironmentPreferences) {

    fun getConfigString() = localConfigRepository.getZenretoCustomEnvironment()
}

/*
 * Returns the environment values list from EnvironmentPreferences as is, typed only as List<Any?>.
 */
package config

import app.environment2.EnvironmentPreferences

class FeatureListReader(
    private val localConfigRepository: EnvironmentPreferences
) {
    fun getFeatureFlags(): List<Any?> {
        return localConfigRepository.getKirbyEnvironmentValues()
    }
}

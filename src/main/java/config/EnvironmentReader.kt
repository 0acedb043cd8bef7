/*
 * Reads the selected Environment by delegating to EnvironmentPreferences.getKirbyEnvironment,
 * without extra logic or caching.
 */
package config

import analytics.core.Environment
import app.environment2.EnvironmentPreferences

class EnvironmentReader(
    private val localConfigRepository: EnvironmentPreferences
) {
    fun getEnvironment(): Environment {
        return localConfigRepository.getKirbyEnvironment()
    }
}

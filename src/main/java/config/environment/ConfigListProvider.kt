/*
 * Callable wrapper that returns the stored list of Adjust environment values from environment
 * preferences.
 */
package config.environment

import app.environment2.EnvironmentPreferences

class ConfigListProvider(private val localConfigRepository: EnvironmentPreferences) {

    operator fun invoke(): List<*> {
        return localConfigRepository.getAdjustEnvironmentValues()
    }
}

/*
 * Persists an Environment choice through EnvironmentPreferences.setKirbyEnvironment, the write
 * counterpart of EnvironmentReader over the same preferences.
 */
package config

import analytics.core.Environment
import app.environment2.EnvironmentPreferences

class EnvironmentWriter(
    private val localConfigRepository: EnvironmentPreferences
) {
    fun setEnvironment(environment: Environment) {
        localConfigRepository.setKirbyEnvironment(environment)
    }
}

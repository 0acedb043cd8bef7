/*
 * Writes the analytics consent environment to the environment preferences, one call per change,
 * with no checks of its own.
 */
package sources

import app.environment2.EnvironmentPreferences
import consent.AnalyticsEnvironment

/**
 * Persists the consent environment that EnvironmentSource reads back.
 */
class EnvironmentWriter(private val localConfigRepository: EnvironmentPreferences) {
    fun setEnvironment(environment: AnalyticsEnvironment) {
        localConfigRepository.setAnalyticsEnvironment(environment)
    }
}

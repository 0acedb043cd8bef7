/*
 * Reads through to EnvironmentPreferences and holds no state, so a choice saved there shows on the
 * next call.
 */
package app.config2

import app.environment2.EnvironmentPreferences
import consent.AnalyticsEnvironment

/**
 * Reads the consent environment chosen on the debug screen, anew on every call.
 */
class EnvironmentSource(private val localConfigRepository: EnvironmentPreferences) {
    fun getEnvironment(): AnalyticsEnvironment = localConfigRepository.getAnalyticsEnvironment()
}

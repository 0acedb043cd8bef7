/*
 * Reads the consent environments from EnvironmentPreferences on every call and caches nothing.
 */
package app.config2

import app.environment2.EnvironmentPreferences
import consent.AnalyticsEnvironment

/**
 * The consent environments the debug screen offers.
 */
class ConfigListSource(private val localConfigRepository: EnvironmentPreferences) {
    fun getConfigList(): List<AnalyticsEnvironment> = localConfigRepository.getConsentEnvironmentValues()
}

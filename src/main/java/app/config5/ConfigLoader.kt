/*
 * Reads the current batch environment from environment preferences on each call.
 */
package app.config5

import app.environment2.EnvironmentPreferences

class ConfigLoader(private val localConfigRepository: EnvironmentPreferences) {

    fun getEnvironment() = localConfigRepository.getBatchEnvironment()
}

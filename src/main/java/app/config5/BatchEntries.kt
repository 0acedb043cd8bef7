/*
 * Exposes the batch environment values from environment preferences, read on each call.
 */
package app.config5

import app.environment2.EnvironmentPreferences

class BatchEntries(private val localConfigRepository: EnvironmentPreferences) {
    fun getConfigList() = localConfigRepository.getBatchEnvironmentValues()
}

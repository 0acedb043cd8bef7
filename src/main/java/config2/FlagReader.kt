/*
 * Exposes the standby key from EnvironmentPreferences as a boolean, reread on every access.
 */
package config2

import app.environment2.EnvironmentPreferences

class FlagReader(private val localConfigRepository: EnvironmentPreferences) {
    val isEnabled: Boolean
        get() = localConfigRepository.getStandbyKey()
}

/*
 * Passes the enabled flag unchanged to EnvironmentPreferences.setStandbyKey, the setter matching
 * FlagReader's getStandbyKey.
 */
package config2

import app.environment2.EnvironmentPreferences

class FlagWriter(private val localConfigRepository: EnvironmentPreferences) {
    fun setEnabled(enabled: Boolean) {
        localConfigRepository.setStandbyKey(enabled)
    }
}

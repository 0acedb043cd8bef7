/*
 * Lists the ads environments available for selection, read straight from the environment
 * preferences.
 */
package app.config6

import app.environment.AdsEnvironment
import app.environment2.EnvironmentPreferences

class AdsEntries(
    private val localConfigRepository: EnvironmentPreferences
) {

    fun getConfigs(): List<AdsEnvironment> {
        return localConfigRepository.getAdsEnvironmentValues()
    }
}

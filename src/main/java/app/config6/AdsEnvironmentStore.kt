/*
 * Returns the ads environment held by the environment preferences, or null when they return none.
 */
package app.config6

import app.environment.AdsEnvironment
import app.environment2.EnvironmentPreferences

class AdsEnvironmentStore(
    private val localConfigRepository: EnvironmentPreferences
) {

    fun getEnvironment(): AdsEnvironment? {
        return localConfigRepository.getAdsEnvironment()
    }
}

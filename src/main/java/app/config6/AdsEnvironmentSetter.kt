/*
 * Stores the given ads environment by passing it directly to the environment preferences.
 */
package app.config6

import app.environment.AdsEnvironment
import app.environment2.EnvironmentPreferences

class AdsEnvironmentSetter(
    private val localConfigRepository: EnvironmentPreferences
) {

    fun setEnvironment(environment: AdsEnvironment) = localConfigRepository.setAdsEnvironment(environment)
}

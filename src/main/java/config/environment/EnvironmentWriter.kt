/*
 * Callable wrapper that saves the given Adjust environment to environment preferences, the write
 * side of EnvironmentProvider.
 */
package config.environment

import app.environment2.EnvironmentPreferences
import app.environment.AdjustEnvironment

class EnvironmentWriter(private val localConfigRepository: EnvironmentPreferences) {

    operator fun invoke(environment: AdjustEnvironment) {
        localConfigRepository.setAdjustEnvironment(environment)
    }
}

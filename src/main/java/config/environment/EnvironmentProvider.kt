/*
 * Callable wrapper that reads the stored Adjust environment from environment preferences by
 * delegating straight to them.
 */
package config.environment

import app.environment2.EnvironmentPreferences
import app.environment.AdjustEnvironment

class EnvironmentProvider(private val localConfigRepository: EnvironmentPreferences) {

    operator fun invoke(): AdjustEnvironment {
        return localConfigRepository.getAdjustEnvironment()
    }
}

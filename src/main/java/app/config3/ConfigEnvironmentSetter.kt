/*
 * Writes the chosen ApiEnvironment into the injected environment preferences by delegating to its
 * setter.
 */
package app.config3

import zenreto.ApiEnvironment
import app.environment2.EnvironmentPreferences

class ConfigEnvironmentSetter(private val localConfigRepository: EnvironmentPreferences) {

    fun setEnvironment(environment: ApiEnvironment) {
        localConfigRepository.setZenretoEnvironment(environment)
    }
}

/*
 * Hands a chosen player environment to EnvironmentPreferences.setPlayerEnvironment unchanged, with
 * no validation or return value.
 */
package config2

import app.environment2.EnvironmentPreferences
import app.enums.DeployStage

class EnvironmentWriter(private val localConfigRepository: EnvironmentPreferences) {
    fun setEnvironment(environment: DeployStage) {
        localConfigRepository.setPlayerEnvironment(environment)
    }
}

/*
 * Writes a DeployStage straight into EnvironmentPreferences as the player environment, with no
 * validation or caching.
 */
package flags

import app.enums.DeployStage
import app.environment2.EnvironmentPreferences

/**
 * Persists the player environment that FlagEnvironmentReader reads back.
 */
class EnvironmentWriter(private val localConfigRepository: EnvironmentPreferences) {
    fun setEnvironment(environment: DeployStage) {
        localConfigRepository.setPlayerEnvironment(environment)
    }
}

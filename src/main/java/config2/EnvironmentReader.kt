/*
 * Reads the stored player environment, querying the preferences on every access rather than
 * caching.
 */
package config2

import app.environment2.EnvironmentPreferences
import app.enums.DeployStage

class EnvironmentReader(private val localConfigRepository: EnvironmentPreferences) {
    val environment: DeployStage
        get() = localConfigRepository.getPlayerEnvironment()
}

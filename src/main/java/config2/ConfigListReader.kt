/*
 * Exposes the player environments held by EnvironmentPreferences as a list, fetched anew on each
 * access.
 */
package config2

import app.environment2.EnvironmentPreferences
import app.enums.DeployStage

class ConfigListReader(private val localConfigRepository: EnvironmentPreferences) {
    val configList: List<DeployStage>
        get() = localConfigRepository.getPlayerEnvironmentValues()
}

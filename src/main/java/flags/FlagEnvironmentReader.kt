/*
 * Forwards to EnvironmentPreferences for the player environment, so values written through
 * EnvironmentWriter show up on the next read.
 */
package flags

import app.enums.DeployStage
import app.environment2.EnvironmentPreferences

/**
 * Reads the player environment chosen on the debug screen, anew on every call.
 */
class FlagEnvironmentReader(private val localConfigRepository: EnvironmentPreferences) {
    fun getEnvironment(): DeployStage = localConfigRepository.getPlayerEnvironment()
}

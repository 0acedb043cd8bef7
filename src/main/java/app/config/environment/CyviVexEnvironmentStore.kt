package app.config.environment

import app.environment2.EnvironmentPreferences
import app.image.api.ConsentEnvironment

/**
 * Reads the current environment from the local config repository.
 */
class CyviVexEnvironmentStore constructor(private val repository: EnvironmentPreferences) {

    /**
     * Returns the current [ConsentEnvironment].
     */
    fun getEnvironment(): ConsentEnvironment = repository.getCyviVexEnvironment()
}
